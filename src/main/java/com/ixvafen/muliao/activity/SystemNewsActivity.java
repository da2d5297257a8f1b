/*
 * Shows system notices in a pull-to-refresh list and opens a detail screen for the tapped one. The
 * first load asks the presenter for the page and count values inherited from SwipeRefreshActivity,
 * so the page size is decided there. A tap copies the notice's Content, Title and Time into Intent
 * extras, which SystemNewsDetailActivity reads back by the same key names.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.SystemNewsAdapter;
import com.ixvafen.muliao.base.SwipeRefreshActivity;
import com.ixvafen.muliao.beans.SystemNewsBean;
import com.ixvafen.muliao.presenter.SystemNewsPresenter;

public class SystemNewsActivity extends SwipeRefreshActivity<SystemNewsPresenter, SystemNewsAdapter, SystemNewsBean> {

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // page and count are not set in this class, so their starting values in the base class
        // decide which page is fetched first and how many notices it holds.
        presenter.getList(rootView, page, count);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SystemNewsAdapter provideAdapter() {
        return new SystemNewsAdapter(getContext());
    }

    @Override
    public SystemNewsPresenter createPresenter() {
        return new SystemNewsPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), SystemNewsDetailActivity.class);
        // These three keys must match the getStringExtra calls in SystemNewsDetailActivity. A
        // mismatched key reaches the detail screen as null.
        intent.putExtra("content", adapter.mData.get(position).Content);
        intent.putExtra("title", adapter.mData.get(position).Title);
        intent.putExtra("time", adapter.mData.get(position).Time);
        startActivity(intent);
    }

    @Override
    protected String provideTitle() {
        return "系统消息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_system_news;
    }
}
