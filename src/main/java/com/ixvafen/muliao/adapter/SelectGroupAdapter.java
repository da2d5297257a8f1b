/*
 * Lists groups for single-choice selection, each row with a selection icon, a name and a rounded
 * group image. Selection state lives on each GroupBean's isSelected flag, and no callback is
 * involved. Tapping a row's icon clears the flag on every bean in mData and then sets it on that
 * row's bean, so exactly one group is selected after any tap. Whole-row taps are forwarded
 * separately to mOnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.RoundedCornersTransform;

public class SelectGroupAdapter extends BaseAdapter<SelectGroupAdapter.SelectHolder, GroupBean> {

    /**
     * Glide options shared by all rows and built once: 6dp corners on all sides, a placeholder, a
     * 300x300 override, full disk caching and no animation.
     */
    RequestOptions options;

    public SelectGroupAdapter(Context context) {
        super(context);
        setShowFooter(false);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ToolsUtils.dp2px(context, 6));
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        options = new RequestOptions().placeholder(R.mipmap.header)
                .transform(roundedCornersTransform)
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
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
    public void onBindViewHolder(SelectHolder holder, final int position) {
        // Only type-1 holders are bound; other view types are left as they are.
        if (holder.getItemViewType() != 1) return;
        final GroupBean bean = mData.get(position);
        if (bean == null) return;
        //数据处理
        if (bean.isSelected) {
            holder.iv_select.setImageResource(R.mipmap.xuanze_1);
        } else {
            holder.iv_select.setImageResource(R.mipmap.xuanze_0);
        }
        // The handler uses the bean captured at bind time, not a position, so it always marks the
        // bean that row showed when it was bound.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: A is selected and the user taps B. The loop sets A to false, B is then
                // set to true, and notifyDataSetChanged redraws both icons. Notifying only B's row
                // would leave A still showing as selected.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).isSelected = false;
                }
                bean.isSelected = true;
                notifyDataSetChanged();
            }
        });
        //名字
        TextUtil.setText(holder.tv_name, bean.Name);
        // Avatar loading reuses the shared options, so every row gets the same corners, size and
        // caching.
        Glide.with(context)
                .load(TextUtil.getImagePaths(bean.ImagePath))
                .apply(options)
                .into(holder.iv_head);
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
         * Binding must happen before the click listener is set and before any row is bound,
         * because onBindViewHolder reads these fields directly.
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
