/*
 * Payment-assistant record list built on SwipeRefreshActivity. The base class owns the recycler
 * list, paging fields and refresh behaviour. This class supplies a vertical LinearLayoutManager, a
 * PayAssistantAdapter, a PayAssistantPresenter and the layout, and requests the first page once
 * setup is done. Item clicks are accepted but do nothing.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.PayAssistantAdapter;
import com.ixvafen.muliao.base.SwipeRefreshActivity;
import com.ixvafen.muliao.beans.PayAssistantBean;
import com.ixvafen.muliao.presenter.PayAssistantPresenter;

public class PayAssistantActivity extends SwipeRefreshActivity<PayAssistantPresenter, PayAssistantAdapter, PayAssistantBean> {


    @Override
    protected String provideTitle() {
        return "支付助手";
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected PayAssistantAdapter provideAdapter() {
        return new PayAssistantAdapter(getContext());
    }

    @Override
    public PayAssistantPresenter createPresenter() {
        return new PayAssistantPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_assistant_layout;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // page and count come from the base class. The request goes out only after super has
        // finished its setup, because rootView and presenter are used here.
        presenter.getList(rootView,page,count);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void onItemClick(View view, int i) {

    }
}
