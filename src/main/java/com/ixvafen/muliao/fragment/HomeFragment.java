/*
 * Builds the home screen from two lists, a horizontal strip and a four-column grid, each with its
 * own adapter. initAllMembersView asks the presenter for the first page, then creates both
 * adapters, and the presenter's result comes back through model, which fills both. Tapping an item
 * in either list opens WebUrlActivity with its Name as title and Url as path, but only when that
 * Url is non-empty. model writes into the adapter fields, so it relies on initAllMembersView
 * having created them.
 */
package com.ixvafen.muliao.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.WebUrlActivity;
import com.ixvafen.muliao.adapter.ClassAdapter;
import com.ixvafen.muliao.adapter.HomeTypeAdapter;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.base.ToolBarFragment;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.HomeBean;
import com.ixvafen.muliao.presenter.HomePresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.view.EntityView;

public class HomeFragment extends ToolBarFragment<HomePresenter> implements EntityView<ArrayBean<HomeBean>> {

    @Override
    protected String provideTitle() {
        return "首页";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_home;
    }
    @Bind(R.id.recycle_view_type)
    RecyclerView recycle_view_type;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Public and created in initAllMembersView; the click listeners read items back from their
     * mData by position.
     */
    public ClassAdapter classAdapter;
    public HomeTypeAdapter homeTypeAdapter;
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }
    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Passes rootView to the presenter along with the request; the reply arrives in model.
        presenter.FirstPageData(rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle_view_type.setLayoutManager(layoutManager);
        classAdapter = new ClassAdapter(getContext());
        recycle_view_type.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items with an empty Url are ignored on tap; the grid below uses the same check
                // and the same intent extras.
                if (!StringUtil.isEmpty(classAdapter.mData.get(position).Url)){
                    startActivity(new Intent(getContext(), WebUrlActivity.class)
                            .putExtra("title",classAdapter.mData.get(position).Name)
                            .putExtra("path",classAdapter.mData.get(position).Url)
                            .putExtra("type",0));
                }

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        recycle_view.setLayoutManager(gridLayoutManager);
        homeTypeAdapter = new HomeTypeAdapter(getContext());
        // Turns the footer off for the grid only; the strip adapter keeps its own setting.
        homeTypeAdapter.setShowFooter(false);
        recycle_view.setAdapter(homeTypeAdapter);
        homeTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!StringUtil.isEmpty(homeTypeAdapter.mData.get(position).Url)){
                    startActivity(new Intent(getContext(), WebUrlActivity.class)
                            .putExtra("title",homeTypeAdapter.mData.get(position).Name)
                            .putExtra("path",homeTypeAdapter.mData.get(position).Url)
                            .putExtra("type",0));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void model(ArrayBean<HomeBean> data) {
        // strip: TopList; grid: MiddleList, else the plain Data list
        if (data.TopList != null) classAdapter.addDatas(data.TopList, 1);
        // If MiddleList is null, for example a response carrying only Data with eight items, the
        // grid gets those eight; a null TopList leaves the strip unchanged.
        homeTypeAdapter.addDatas(data.MiddleList != null ? data.MiddleList : data.Data, 1);
    }



}
