/*
 * Shows the members of one group and lets the viewer open profiles, remove members and invite new
 * ones, with each action depending on the viewer's role. initAllMembersView reads the group id,
 * group name, group bean and role and permission flags from the launching intent and hands the id
 * to the presenter. The list is fetched again on every onResume, so it also updates after
 * returning from another screen. Opening a profile calls SearchFriendById, whose result chooses
 * between the self, friend and stranger profile screens. Removal goes through a confirmation
 * dialog and deletMember, which drops the row once the server call succeeds.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.AllGroupUserAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.presenter.AllPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.dialog.DeleteMemberDialog;

public class AllActivity extends RecycleViewActivity<AllPresenter, AllGroupUserAdapter, GroupMemberBean> {

    /**
     * Group id, filled from the "teamid" extra and used for the presenter, kick requests and the
     * invite screen.
     */
    private String teamid;
    public String name;
    /**
     * Role flags from the intent: the owner or a manager may kick members and invite without
     * restriction.
     */
    public boolean isBoss,IsManger;
    /**
     * Read from the intent but not consulted anywhere in this class.
     */
    public boolean IsOpenAddFriendFromTeam;
    /**
     * Lets ordinary members open the invite screen when true.
     */
    public boolean IsOpenYaoQing;
    /**
     * Passed along to the profile screens that are opened from this list.
     */
    public GroupBean mGroupBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected AllGroupUserAdapter provideAdapter() {
        return new AllGroupUserAdapter(getContext(), new AllGroupUserAdapter.IOnItemViewClick() {

            @Override
            public void onHeaderClick(int position) {
                // Tapping your own row opens your own profile without a server lookup.
                if (adapter.mData.get(position).UserId.equals(UserUtil.getUser().Id)){
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid",  adapter.mData.get(position).UserId));
                }else {
                    if (isBoss || IsManger){
                        SearchFriendById(rootView,adapter.mData.get(position).UserId,name);
                    }else {
                        SearchFriendById(rootView,adapter.mData.get(position).UserId,name);
                    }
                }


            }

            @Override
            public void onDeleteClick(int position) {
                    // The owner is checked first and a manager second, and both get the same
                    // confirmation before the kick. Everyone else only gets a toast.
                    if(isBoss) {
                        new XPopup.Builder(getContext()).asCustom(new DeleteMemberDialog(getContext(), "踢人", "您确定要踢出此人么？", new DeleteMemberDialog.IOnbuttonClick() {
                            @Override
                            public void onSure() {
                                // The position captured at the time of the click is used both for
                                // the UserId and later for removing the row.
                                deletMember(teamid,adapter.mData.get(position).UserId,position);
                            }
                        })).show();
                    } else {
                        if (IsManger){
                            new XPopup.Builder(getContext()).asCustom(new DeleteMemberDialog(getContext(), "踢人", "您确定要踢出此人么？", new DeleteMemberDialog.IOnbuttonClick() {
                                @Override
                                public void onSure() {
                                    //kick
                                    deletMember(teamid,adapter.mData.get(position).UserId,position);
                                }
                            })).show();
                        }else {
                            ToolsUtils.toast(getContext(),"您不是管理员，没有修改权限");
                        }
                    }
            }
        });
    }

    @Override
    protected String provideTitle() {
        // The title comes from the caller's "title" extra, so a missing extra gives a null title.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return "添加";
    }

    @Override
    public AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // These extras are read here and not at construction, so click handlers fired before setup
        // would see the default values.
        IsOpenAddFriendFromTeam = getIntent().getBooleanExtra("IsOpenAddFriendFromTeam",false);
        IsOpenYaoQing = getIntent().getBooleanExtra("IsOpenYaoQing",false);
        teamid = getIntent().getStringExtra("teamid");
        name = getIntent().getStringExtra("name");
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        IsManger = getIntent().getBooleanExtra("IsManger",false);
        mGroupBean  = (GroupBean) getIntent().getSerializableExtra("groupbean");
        presenter.setTeamid(teamid);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner and managers always reach the invite screen. Ordinary members reach it
                // only when IsOpenYaoQing is true and otherwise get a toast.
                if (isBoss || IsManger){
                    startActivity(new Intent(getContext(),YaoQingActivity.class).putExtra("teamid",teamid));
                }else {
                    if (IsOpenYaoQing){
                        startActivity(new Intent(getContext(),YaoQingActivity.class).putExtra("teamid",teamid));
                    }else {
                        ToastUtil.toastShortMessage("该群已禁止邀请加群");
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads up to 100 members from the start each time the screen comes back to the
        // foreground.
        presenter.getList(rootView, 1, 100);
    }

    /**
     * Looks up the tapped user on the server, signing the request with the MD5 of a fixed prefix
     * followed by "friendid" and the id. The result decides which profile screen opens.
     */
    public void SearchFriendById(View rootView, String friendid, String name){
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("API_SIGN_SALT_PLACEHOLDER"+"friendid"+friendid))){
            @Override
            public void onSuccess(UserBean result) {
                // Repeats the self check, so your own id always leads to SelfInfoActivity even
                // when this is called directly.
                if (friendid.equals(UserUtil.getUser().Id)){
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid",  UserUtil.getUser().Id));
                }else {
                    // Friends get OtherInfoActivity. For non-friends, ordinary members' requests
                    // also carry noAddFriend=true, while owner and managers open OtherActivity
                    // without that flag.
                    if (result.IsFriend){
                        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("groupbean",mGroupBean).putExtra("userId", result.Id));
                    }else {
                        if (isBoss||IsManger){
                            startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", result.Id).putExtra("userBean",result).putExtra("groupbean",mGroupBean).putExtra("from",name));
                        }else {
                            startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", result.Id).putExtra("userBean",result).putExtra("noAddFriend",true).putExtra("groupbean",mGroupBean).putExtra("from",name));
                        }
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Sends the kick request for userId in teamId and, on success, removes the row at position
     * from the adapter's data.
     */
    private void deletMember(String teamId, String userId,int position){

        new SubscriberRes<String>(rootView, Net.getService().KickoutFromTeam(teamId,userId)){
            @Override
            public void onSuccess(String result) {
                // Removes by index, so the row at position must still be the kicked member when
                // the response arrives.
                adapter.mData.remove(position);
                adapter.notifyDataSetChanged();
                ToolsUtils.toast(getContext(),"已踢出");
            }

            @Override
            public void completeDialog() {

            }
        };
    }

}
