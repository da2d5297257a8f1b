/*
 * Shows the user's blacklist as a linear list loaded through BlackerPresenter. Setup requests the
 * first page, and tapping a row opens that person's profile by FriendId. The adapter is given the
 * presenter, so row-level actions can go through it directly.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.BlackerAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.BlackerBean;
import com.ixvafen.muliao.presenter.BlackerPresenter;

public class BlackerActivity extends RecycleViewActivity<BlackerPresenter, BlackerAdapter, BlackerBean> {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BlackerAdapter provideAdapter() {
        // presenter is passed here, so the base class must create the presenter before asking for
        // the adapter.
        return new BlackerAdapter(getContext(),presenter);
    }

    @Override
    protected String provideTitle() {
        return "黑名单";
    }

    @Override
    protected String provideButton() {
        // A null button label means this screen has no toolbar action.
        return null;
    }

    @Override
    public BlackerPresenter createPresenter() {
        return new BlackerPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", adapter.mData.get(position).FriendId));
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Requests the list with arguments 1 and 20 once the base class has set up its views.
        presenter.getList(rootView, 1, 20);
    }
}
