/*
 * Does for pages what RecycleViewActivity does for screens. It looks up the list in the inflated
 * page view, takes the layout manager and adapter from the subclass, and makes the page the row
 * click listener. addNews always loads the data as page 1, which replaces all rows, and
 * hideProgress is empty until a subclass overrides it.
 */
package com.ixvafen.muliao.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.presenter.ListPresenter;
import com.ixvafen.muliao.view.ArrayView;

import java.util.List;

/**
 * A page around the list R.id.recycle_view; the adapter is made after the presenter.
 * Subclasses load the list themselves.
 */
public abstract class RecycleViewFragment<P extends ListPresenter, A extends BaseAdapter, T> extends ToolBarFragment<P>
        implements ArrayView<T>, BaseAdapter.OnItemClickListener {
    public A adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Uses the view passed in, because the page's layout is not yet attached to the activity
        // when this runs.
        recyclerView = view.findViewById(R.id.recycle_view);
        layoutManager = provideLayoutManager();
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addNews(List<T> list, int total) {
        adapter.addDatas(list, 1);
        hideProgress();
    }

    @Override
    public void hideProgress() {
    }

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();
}
