/*
 * Shows system news as a plain list of rows, each with a date and a title taken straight from a
 * SystemNewsBean. There is no selection or image loading. A tap anywhere on a row is passed to
 * mOnItemClickListener with the adapter position.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.SystemNewsBean;

public class SystemNewsAdapter extends BaseAdapter<SystemNewsAdapter.SystemNewsHolder, SystemNewsBean> {
    public SystemNewsAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public SystemNewsHolder createVH(View itemView) {
        return new SystemNewsHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_system_news_layout;
    }

    @Override
    public void onBindViewHolder(SystemNewsHolder holder, int position) {
        // Rows whose view type is not 1 are left untouched.
        if (holder.getItemViewType() != 1) return;
        SystemNewsBean bean = mData.get(position);
        if (bean == null) return;
        // Time is shown exactly as stored, with no formatting.
        holder.tv_news_date.setText(bean.Time);
        // Two spaces are prepended to the title. By string concatenation, a null Title shows as "
        // null".
        holder.tv_news_title.setText("  " + bean.Title);

    }

    public class SystemNewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_news_date)
        TextView tv_news_date;
        @Nullable
        @Bind(R.id.tv_news_title)
        TextView tv_news_title;

        /**
         * Views are bound before the row click listener is set.
         */
        public SystemNewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ((mOnItemClickListener != null)) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());

            }

        }
    }
}
