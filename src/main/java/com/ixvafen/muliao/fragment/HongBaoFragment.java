/*
 * Lists red-packet records in a swipe-refresh list. initAllMembersView turns the "type" argument
 * into a number, shares it with the presenter and adapter, hands the presenter the three summary
 * TextViews, then requests the first page. Tapping a row opens GroupRedPackageActivity with that
 * record's PackId as "cashId".
 */
package com.ixvafen.muliao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.GroupRedPackageActivity;
import com.ixvafen.muliao.adapter.HongBaoRecordAdapter;
import com.ixvafen.muliao.base.SwipeRefreshFragment;
import com.ixvafen.muliao.beans.HongbaoDetailBean;
import com.ixvafen.muliao.presenter.HongBaoRecordPresenter;

public class HongBaoFragment extends SwipeRefreshFragment<HongBaoRecordPresenter,HongBaoRecordAdapter,HongbaoDetailBean> {

    private int type;
    @Bind(R.id.tv_package_status)
    TextView tvPackageStatus;
    @Bind(R.id.tv_totalmoeney)
    TextView tvTotalmoeney;
    @Bind(R.id.tv_package_num)
    TextView tvPackageNum;
    private HongBaoRecordAdapter mHongBaoRecordAdapter;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected HongBaoRecordAdapter provideAdapter() {
        // Kept in its own field because initAllMembersView calls setType on it, which needs this
        // method to have run first.
        mHongBaoRecordAdapter = new HongBaoRecordAdapter(getContext());
        return mHongBaoRecordAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        startActivity(new Intent(getContext(), GroupRedPackageActivity.class)
                .putExtra("cashId", adapter.mData.get(position).PackId));
    }

    @Override
    public HongBaoRecordPresenter createPresenter() {
        return new HongBaoRecordPresenter();
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Maps "get" to 1 with the text 共收到 and "send" to 2 with 共发出; any other value leaves type
        // at 0 and the status text unchanged.
        if ("get".equals(getArguments().get("type"))){
            type=1;
            tvPackageStatus.setText("共收到");
        }else if ("send".equals(getArguments().get("type"))){
            type=2;
            tvPackageStatus.setText("共发出");
        }
        // Type and views are set before getList issues the request with the base class's page and
        // count.
        presenter.setType(type);
        presenter.setTextView(tvPackageStatus, tvTotalmoeney, tvPackageNum);
        mHongBaoRecordAdapter.setType(type);
        presenter.getList(rootView,page,count);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_hongbao_layout;
    }
}
