/*
 * Screen for choosing group members to make managers of the group whose id arrives in the "teamid"
 * intent extra. Setup stores that id in the presenter, requests the member list and wires a letter
 * side bar that jumps the list to the first member under the chosen letter. The confirm button
 * gathers the selected members' UserIds into one comma-separated string and sends it with the
 * group id to the presenter.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.AddViPAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.presenter.AddVipPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.WaveSideBar;

public class AddVipActivity extends RecycleViewActivity<AddVipPresenter, AddViPAdapter, GroupMemberBean> {

    /**
     * Set in initAllMembersView and reused by button, so a click before setup would send a null
     * id.
     */
    public String teamid;

    private WaveSideBar sideBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_group_vip_layout;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected AddViPAdapter provideAdapter() {
        return new AddViPAdapter(getContext());
    }

    @Override
    protected String provideTitle() {
        return "设置管理员";
    }

    @Override
    protected String provideButton() {
        return "确定";
    }

    @Override
    public AddVipPresenter createPresenter() {
        return new AddVipPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        teamid = getIntent().getStringExtra("teamid");
        // The presenter needs the group id before getList, since this call is what loads the
        // members.
        presenter.setTeamid(teamid);
        presenter.getList(rootView, 1, 20);

        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //该字母首次出现的位置
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).topc.equals(index)) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_edit})
    protected void button(View view) {
        if (view.getId() == R.id.tv_edit) {
            // Each selected id is prefixed with a comma; for selected ids "7" and "9" this builds
            // ",7,9", and substring(1) then sends "7,9".
            StringBuilder userids = new StringBuilder();
            for (int i = 0; i < adapter.mData.size(); i++) {
                if (adapter.mData.get(i).isSelected) {
                    userids.append("," + adapter.mData.get(i).UserId);
                }
            }
            // Zero selections leave the builder empty, so the user gets a toast and no request is
            // sent.
            if (userids.length() > 1) {
                presenter.SetManager(rootView, teamid, userids.substring(1));
            } else {
                ToolsUtils.toast(getContext(), "至少选一个群成员");
            }
        }
    }
}
