/*
 * Wires the list under the title bar after ToolBarActivity has set up the bar. The subclass
 * supplies the layout manager and the adapter, and the activity itself becomes the row click
 * listener. Without paging, addNews always loads the data as page 1, which replaces the whole
 * list, and then calls hideProgress, which does nothing here.
 */
package com.ixvafen.muliao.base;

import android.support.v7.widget.RecyclerView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.presenter.ListPresenter;
import com.ixvafen.muliao.view.ArrayView;

import java.util.List;

/**
 * A title-bar screen around the list R.id.recycle_view. The adapter is made after the
 * presenter. Subclasses load the list themselves.
 */
public abstract class RecycleViewActivity<P extends ListPresenter, A extends BaseAdapter, T> extends ToolBarActivity<P>
        implements ArrayView<T>, BaseAdapter.OnItemClickListener {
    public A adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        recyclerView = findViewById(R.id.recycle_view);
        layoutManager = provideLayoutManager();
        adapter = provideAdapter();
        // The listener is set before the adapter is attached, so clicks on the first rows already
        // reach onItemClick.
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
