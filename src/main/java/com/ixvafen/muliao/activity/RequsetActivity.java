/*
 * Shows a group's join requests in a vertical list, relying on the RecycleViewActivity base for
 * the title, layout and list plumbing. The group id arrives in the "Id" intent extra and is given
 * to the presenter before the first page (page 1, 20 entries) is requested.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.RequsetAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.RequsetPresenter;

/**
 * 入群申请
 */
public class RequsetActivity extends RecycleViewActivity<RequsetPresenter, RequsetAdapter, UserBean> {
    private String groupId;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
    @Override
    protected RequsetAdapter provideAdapter() {
        // Besides the context, the adapter receives the presenter and rootView, so rows work with
        // the same presenter this screen loads through.
        return new RequsetAdapter(getContext(),presenter,rootView);
    }
    @Override
    protected String provideTitle() {
        return "入群申请";
    }
    @Override
    public RequsetPresenter createPresenter() {
        return new RequsetPresenter();
    }
    /**
     * Row taps do nothing on this screen.
     */
    @Override
    public void onItemClick(View v, int index) {
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        groupId=getIntent().getStringExtra("Id");
        presenter.setGroupId(groupId);
        // The presenter already holds the group id from the line above when this first load is
        // requested.
        presenter.getList(rootView,1,20);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }
    @Override
    protected String provideButton() {
        return null;
    }
}
