/*
 * Binds group rows that show each group's name and image, read from mData at the row's own
 * position. Only view type 1 is bound, and a null entry leaves the recycled row unchanged. A tap
 * on a row is forwarded with its adapter position to the base adapter's item click listener when
 * one is set.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.utils.TextUtil;

/**
 * 群组
 */

public class GroupAdapter extends BaseAdapter<GroupAdapter.GroupHolder, GroupBean> {
    public GroupAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public GroupHolder createVH(View view) {
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupHolder holder, int position) {
        // Rows of any view type other than 1 receive no binding here.
        switch (holder.getItemViewType()) {
            case 1:
                final GroupBean nb = mData.get(position);
                if (nb == null) {
                    return;
                }
                TextUtil.setText(holder.tv_name, nb.Name);
                TextUtil.getImagePath(context, nb.ImagePath, holder.iv_head, 6);
                break;
        }
    }


    public class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed, so listeners need to check for it.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_groups;
    }

}
