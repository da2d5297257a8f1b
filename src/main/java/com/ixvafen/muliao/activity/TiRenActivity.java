/*
 * Lets the user pick members of a group and remove them. The group id arrives as the "teamid"
 * extra and is handed to the presenter with setTeamid before the first getList call for page 1 of
 * 20. It is also kept in the teamid field for the removal request. Tapping a row does nothing in
 * this class. Instead, the confirm button reads each FriendBean's isSelected flag to find the
 * chosen members.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.YaoQingAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.presenter.TiRenPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;

public class TiRenActivity extends RecycleViewActivity<TiRenPresenter, YaoQingAdapter, FriendBean> {
    public String teamid;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        teamid = getIntent().getStringExtra("teamid");
        presenter.setTeamid(teamid);
        presenter.getList(rootView, 1, 20);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected YaoQingAdapter provideAdapter() {
        // The 1 passed here chooses the adapter's mode for this screen. TuiJianActivity and others
        // construct the same family of adapters differently.
        return new YaoQingAdapter(getContext(), 1);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    public TiRenPresenter createPresenter() {
        return new TiRenPresenter();
    }

    @OnClick(R.id.tv_edit)
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.tv_edit://确定
                // Each selected UserId is added with a leading comma, and the first character is
                // dropped afterwards. For example, ids 12 and 34 build ",12,34", and substring(1)
                // sends "12,34".
                StringBuilder teamids = new StringBuilder();
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).isSelected) {
                        teamids.append("," + adapter.mData.get(i).UserId);
                    }
                }
                // With no selection the builder stays empty (length 0), so a toast asks the user
                // to pick members and nothing is sent. A lone "," from one empty UserId also fails
                // this test.
                if (teamids.toString().length() > 1) {
                    presenter.TiChu(rootView, teamids.substring(1), teamid);
                } else {
                    ToolsUtils.toast(getContext(), "请选择要踢出的成员");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected String provideTitle() {
        return "踢人";
    }

    @Override
    protected String provideButton() {
        return "确定";
    }
}
