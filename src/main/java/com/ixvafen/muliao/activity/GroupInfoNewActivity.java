/*
 * Shows one group's logo, name and announcement, plus a five-column grid of its members, and opens
 * a profile screen when a member is tapped. initAllMembersView reads the group id from the Intent,
 * and each onResume sends that id to the presenter. The GroupBean that arrives in model fills the
 * header views and starts a second request, getMember, for the member list. Tapping a member
 * fetches that user with SearchFriendById and opens one of three activities, chosen from the
 * result.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.GroupUserAdapter;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.GroupInfoPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

public class GroupInfoNewActivity extends ToolBarActivity<GroupInfoPresenter> implements EntityView<GroupBean> {

    @Bind(R.id.tv_group_logo)
    ImageView tvGroupLogo;
    @Bind(R.id.ll_group_logo)
    LinearLayout llGroupLogo;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.ll_group_name)
    LinearLayout llGroupName;
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @Bind(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @Bind(R.id.tv_request)
    TextView tvRequest;

    public String groupId;
    public String teamcode;
    public GroupUserAdapter adapter;
    public GroupBean groupInfoBean;


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_col.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not once at creation, so each return to the screen
        // reloads the group and, through model, rebuilds the member grid.
        presenter.groupInfo(rootView, groupId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_group_info_new;
    }

    @Override
    protected String provideTitle() {
        return "群信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }

    /**
     * The binder sends clicks on the logo and on the request view here. The body is empty, so
     * those clicks change nothing.
     */
    @OnClick({R.id.tv_group_logo, R.id.tv_request})
    protected void message(View view) {
    }

    @Override
    public void model(GroupBean data) {
        groupInfoBean = data;
        // An empty TeamCode leaves teamcode and the presenter's value as they were.
        if (!StringUtil.isEmpty(data.TeamCode)) {
            teamcode = data.TeamCode;
            presenter.setTeamcode(data.TeamCode);
        }
        getMember(groupId);
        TextUtil.getImagePath(getContext(), data.ImagePath, tvGroupLogo, 1);
        TextUtil.setText(tvGroupName, data.Name);
        // The notice view is only made visible here; when there is no announcement, its visibility
        // stays as it was.
        if (!StringUtil.isEmpty(data.teamAnnouncement)) {
            tvGroupNotice.setVisibility(View.VISIBLE);
            TextUtil.setText(tvGroupNotice, data.teamAnnouncement);
        }
    }

    public void getMember(String teamid) {
        // The request is signed with an MD5 of a fixed prefix followed by the team id, and
        // onSuccess receives the parsed member list.
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView, Net.getService().TeamMember(teamid, HttpUtils.getMD5("52dOnZZ07Q9MfcBZteamid" + teamid))) {

            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> dataArrayBean) {
                if (dataArrayBean.query != null){
                    GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(), 5);
                    gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    recycleView.setLayoutManager(gridLayoutManager);
                    // Each successful load builds a new layout manager and a new adapter, so
                    // members are not added twice across resumes.
                    adapter = new GroupUserAdapter(getContext());
                    recycleView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The tapped position indexes the same query list given to addDatas.
                            // For example, position 2 opens the third member. The group name is
                            // passed as from.
                            SearchFriendById(rootView, dataArrayBean.query.get(position).UserId, groupInfoBean.Name);
                        }
                    });
                    adapter.addDatas(dataArrayBean.query, 1);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
    public void SearchFriendById(View rootView, final String friendid, String Name) {
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("52dOnZZ07Q9MfcBZfriendid" + friendid))) {
            @Override
            public void onSuccess(UserBean data) {
                // The check against the signed-in user's id comes first, so tapping yourself opens
                // SelfInfoActivity whatever IsFriend says.
                if (friendid.equals(UserUtil.getUser().Id)){
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                } else {
                    if (data.IsFriend) {
                        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", data.Id));
                    } else {
                        // A non-friend opens OtherActivity with the fetched user, the group bean
                        // and the group name.
                        startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", data.Id).putExtra("userBean", data).putExtra("groupbean", groupInfoBean).putExtra("from",Name));

                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
