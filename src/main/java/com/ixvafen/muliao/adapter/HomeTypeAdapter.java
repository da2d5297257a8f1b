/*
 * Renders HomeBean entries as tiles with a name and an image using the project's BaseAdapter. Taps
 * on a whole tile go to the base adapter's item click listener along with the tapped position.
 * Views are filled only for rows of view type 1.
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
import com.ixvafen.muliao.beans.HomeBean;
import com.ixvafen.muliao.utils.TextUtil;

public class HomeTypeAdapter extends BaseAdapter<HomeTypeAdapter.HomeTypeHolder, HomeBean> {

    public HomeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeTypeHolder createVH(View view) {
        return new HomeTypeHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeTypeHolder holder, int position) {
        // Only view type 1 rows are bound; other view types keep their inflated content.
        if (holder.getItemViewType() == 1) {
            HomeBean item = mData.get(position);
            if (item == null) return;
            TextUtil.setText(holder.tv_name, item.Name);
            TextUtil.getImagePath(this.context, item.ImgPath, holder.iv_image, 1);
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_home_type;
    }

    public class HomeTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;


        public HomeTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens on the whole row view, so a tap anywhere on the tile counts as an
            // item click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) for a row that has been removed but not yet laid out
            // again, and that value is passed on unchanged.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }
}
