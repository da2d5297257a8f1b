/*
 * Shows the current user's transfer records in a swipe-to-refresh list. The SwipeRefreshActivity
 * base gets its layout, layout manager and adapter from the provide methods. It also holds the
 * page and count used for loading. Setup asks the presenter for the first batch, and tapping an
 * item does nothing.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.ZhuanZhangJiLuAdapter;
import com.ixvafen.muliao.base.SwipeRefreshActivity;
import com.ixvafen.muliao.beans.GTransferListBean;
import com.ixvafen.muliao.presenter.ZhuanZhangJiLuPresenter;

public class ZhuanZhangJiLuActivity extends SwipeRefreshActivity<ZhuanZhangJiLuPresenter, ZhuanZhangJiLuAdapter, GTransferListBean.GTransferListData> {

    @Override
    protected String provideTitle() {
        return "转账记录";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhuanzhangjilu;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // LinearLayoutManager defaults to a vertical list.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ZhuanZhangJiLuAdapter provideAdapter() {
        return new ZhuanZhangJiLuAdapter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The initial request uses whatever page and count the base holds once its own setup has
        // run.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public ZhuanZhangJiLuPresenter createPresenter() {
        return new ZhuanZhangJiLuPresenter();
    }
}
