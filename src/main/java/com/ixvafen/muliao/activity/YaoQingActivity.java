/*
 * Loads friends through the presenter and lets the user pick several of them. The team id is
 * handed to the presenter before the first page of 20 is requested. The toolbar button joins the
 * FriendIds of the picked friends into one comma-separated string and sends it together with the
 * team id.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.YaoQingAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.presenter.YaoQingPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;

/**
 * Invites the picked friends who are not yet in the group "teamid".
 */
public class YaoQingActivity extends RecycleViewActivity<YaoQingPresenter, YaoQingAdapter, FriendBean> {
    public String teamid;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        teamid = getIntent().getStringExtra("teamid");
        presenter.setTeamid(teamid);
        presenter.getList(rootView, 1, 20);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id is appended after a comma, and substring(1) drops the first comma. For
                // example, picking 12 and 34 builds ",12,34" and sends "12,34". A length of 0 or 1
                // means nothing was picked.
                StringBuilder ids = new StringBuilder();
                for (FriendBean friend : adapter.mData) {
                    if (friend.isSelected) {
                        ids.append(",").append(friend.FriendId);
                    }
                }
                if (ids.length() > 1) {
                    presenter.YaoQing(rootView, ids.substring(1), teamid);
                } else {
                    ToolsUtils.toast(getContext(), "请选择要邀请的好友");
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected YaoQingAdapter provideAdapter() {
        return new YaoQingAdapter(getContext(), 0);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    public YaoQingPresenter createPresenter() {
        return new YaoQingPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected String provideTitle() {
        return "邀请好友";
    }

    @Override
    protected String provideButton() {
        return "确定";
    }
}
