/*
 * Shows KeFuBean entries as rows with a nickname and a head image in the project's BaseAdapter,
 * reusing the ui_item_groups row layout. Row taps go to the base adapter's item click listener
 * with the tapped position. The footer is switched off in the constructor, so only entry rows
 * appear.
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
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.utils.TextUtil;

public class KeFuAdapter extends BaseAdapter<KeFuAdapter.KeFuHolder, KeFuBean> {

    public KeFuAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public KeFuHolder createVH(View view) {
        return new KeFuHolder(view);
    }


    @Override
    public void onBindViewHolder(final KeFuHolder holder, final int position) {
        // Only view type 1 rows are bound; other view types keep their inflated content.
        if (holder.getItemViewType() == 1) {
            final KeFuBean item = mData.get(position);
            if (item == null) return;

            // Only NickName is shown here; there is no remark-name fallback as in the group member
            // adapters.
            TextUtil.setText(holder.tv_name, item.NickName);
            TextUtil.getImagePath(this.context, item.HeadUrl, holder.iv_head, 6);

        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_groups;
    }


    public class KeFuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;


        public KeFuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens on the whole row view, so a tap anywhere on it counts as an item
            // click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are dropped; the position passed on may be NO_POSITION (-1)
            // if the row was removed but not yet laid out again.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }
}
