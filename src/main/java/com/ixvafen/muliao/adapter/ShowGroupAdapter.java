/*
 * Displays groups read-only, reusing the same row layout as the selectable group list but hiding
 * its selection icon. Each bind writes the group name and hands image loading to
 * TextUtil.getImagePath. Taps on a whole row go to mOnItemClickListener with the adapter position,
 * and no selection state is kept.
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

public class ShowGroupAdapter extends BaseAdapter<ShowGroupAdapter.SelectHolder, GroupBean> {
    public ShowGroupAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public SelectHolder createVH(View itemView) {
        return new SelectHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_create_group;
    }

    @Override
    public void onBindViewHolder(ShowGroupAdapter.SelectHolder holder, int position) {
        // Holders of any view type other than 1 are skipped before mData is read.
        if (holder.getItemViewType() != 1) return;
        GroupBean bean = mData.get(position);
        if (bean == null) return;
        // The shared layout contains the selection icon, so it is hidden on every bind rather than
        // once.
        holder.iv_select.setVisibility(View.GONE);
        //名字
        TextUtil.setText(holder.tv_name, bean.Name);
        // Image loading is delegated along with the context and the number 6, which is passed
        // through unchanged.
        TextUtil.getImagePath(context, bean.ImagePath, holder.iv_head, 6);
    }

    public class SelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_select)
        ImageView iv_select;
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        /**
         * Fields are bound before the row listener is attached, so clicks and binds both see
         * populated views.
         */
        public SelectHolder(View itemView) {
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
