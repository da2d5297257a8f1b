package com.ixvafen.muliao.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with an optional header row (position 0) and a load-more footer row after the
 * data. Data rows have view type 1; subclasses bind only those. Every row, header and footer
 * included, gets its holder from createVH.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public List<T> mData = new ArrayList<>();
    public Context context;
    public LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    private View headerView;
    private TextView footerView;
    private boolean showFooter = true;
    private boolean hasMore;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, View headerView) {
        this(context);
        this.headerView = headerView;
    }

    public abstract VH createVH(View itemView);

    public abstract int provideItemLayoutId();

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The footer ("正在加载…" / "没有更多了") shows under the data; on by default. */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    /** Whether the server has more pages; sets the footer's text. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (footerView != null) {
            footerView.setText(hasMore ? "正在加载…" : "没有更多了");
        }
    }

    /** Page 1 replaces the data; any other page appends. */
    public void addDatas(List<T> list, int page) {
        List<T> rows = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    private boolean footerShown() {
        return showFooter && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (headerView != null ? 1 : 0) + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerShown() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return createVH(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            footerView = new TextView(context);
            footerView.setGravity(Gravity.CENTER);
            footerView.setPadding(0, 24, 0, 24);
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setHasMore(hasMore);
            VH holder = createVH(footerView);
            // the footer is no row: taps on it must not reach the item listener
            footerView.setOnClickListener(null);
            footerView.setClickable(false);
            return holder;
        }
        return createVH(mInflater.inflate(provideItemLayoutId(), parent, false));
    }
}
