/*
 * Shows a list of HomeBean entries as rows with a name and an image. BaseAdapter builds each row
 * from ui_item_class through provideItemLayoutId and createVH. The footer row is switched off in
 * the constructor. A tap on a row is passed, with its current adapter position, to the item
 * listener kept in BaseAdapter.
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

public class ClassAdapter extends BaseAdapter<ClassAdapter.ClassHolder, HomeBean> {


    public ClassAdapter(Context context) {
        super(context);
        super.setShowFooter(false);
    }

    @Override
    public ClassHolder createVH(View itemView) {
        return new ClassHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassHolder holder, final int position) {
        // Only view type 1 is filled from mData, and a null entry returns early, so such a row
        // keeps whatever its views already showed.
        if (holder.getItemViewType() == 1) {
            HomeBean nb = mData.get(position);
            if (nb == null)
                return;
            TextUtil.setText(holder.tv_class, nb.Name);
            TextUtil.getImagePath(context, nb.ImgPath, holder.iv_image, 1);

        }

    }


    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_class;
    }

    public class ClassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_class)
        TextView tv_class;


        public ClassHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so the index follows any inserts or removals
            // made after binding. Nothing happens while no listener is set.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
