/*
 * Adds paging to the list screen. A pull, or a call to requestDataRefresh, asks the presenter for
 * page 1, and a downward scroll that reaches the last adapter position asks for page + 1. Each
 * answer arrives in addNews, which replaces or appends the rows, compares the row count with the
 * server's total to set hasMore, and clears the loading flag so the next page may be requested.
 * The flag keeps repeated scroll events from asking for the same page twice.
 */
package com.ixvafen.muliao.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.presenter.ListPresenter;

import java.util.List;

/**
 * A list screen with pull-to-refresh (R.id.swipe_refresh_layout) and paging: scrolling to the
 * end loads page + 1 while the server's total says more rows exist.
 */
public abstract class SwipeRefreshActivity<P extends ListPresenter, A extends BaseAdapter, T> extends RecycleViewActivity<P, A, T> {
    public int page = 1;
    public int count = 10;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * False until the first answer arrives, so scrolling loads nothing before the first load.
     */
    private boolean hasMore;
    private boolean loading;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestDataRefresh();
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                onscroll(rv, dx, dy);
            }
        });
    }

    /** Loads the next page once the last row is on screen. */
    public void onscroll(RecyclerView rv, int dx, int dy) {
        // Returns early on upward or zero scrolls, while a request is pending, after the last
        // page, and for layout managers that cannot report the last visible position.
        if (dy <= 0 || loading || !hasMore || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        // getItemCount counts the footer row when it is shown, so the footer coming into view
        // starts the load. For example, 10 rows plus the footer make 11 items, and a last visible
        // position of 10 qualifies.
        if (last >= adapter.getItemCount() - 1) {
            loading = true;
            page++;
            presenter.getList(rootView, page, count);
        }
    }

    public void requestDataRefresh() {
        page = 1;
        // Clearing the flag lets a refresh go out even while a page request is still pending.
        loading = false;
        showProgress();
        presenter.getList(rootView, page, count);
    }

    public void showProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addNews(List<T> list, int total) {
        adapter.addDatas(list, page);
        // For example, a total of 25 with count 10 gives 10, 20, then 25 rows; 25 < 25 is false,
        // so paging stops after page 3.
        hasMore = adapter.mData.size() < total;
        adapter.setHasMore(hasMore);
        hideProgress();
    }
}
