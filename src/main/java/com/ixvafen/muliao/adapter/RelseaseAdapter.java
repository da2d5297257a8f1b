/*
 * Shows LocalMedia items in the item_imagetwo layout, loading each item's path into an image view.
 * Taps on the image and on the delete view are reported to the IOnImageAction passed in at
 * construction. Both callbacks receive the position captured when the row was bound.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.utils.GlideLoadUtils;

public class RelseaseAdapter extends BaseAdapter<RelseaseAdapter.RelseaseHolder, LocalMedia> {

    /**
     * Must be non-null, because both click handlers call it directly for every tap.
     */
    private IOnImageAction mIOnImageAction;

    public RelseaseAdapter(Context context, IOnImageAction iOnImageAction) {
        super(context);
        setShowFooter(false);
        this.mIOnImageAction = iOnImageAction;
    }

    @Override
    public RelseaseHolder createVH(View itemView) {
        return new RelseaseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RelseaseHolder holder, final int position) {

        if (holder.getItemViewType() == 1) {
            // Both listeners are replaced on every bind, so a recycled holder never keeps handlers
            // tied to the position of an earlier item.
            GlideLoadUtils.getInstance().glideLoad(context, mData.get(position).getPath(), holder.ivImg, 3);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnImageAction.onImageSee(position);
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnImageAction.onImageDelete(position);
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_imagetwo;
    }

    class RelseaseHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Nullable
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        public RelseaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a row's two actions; the int is the row's index in mData as seen at bind time.
     */
    public interface IOnImageAction {
        void onImageSee(int posion);

        void onImageDelete(int posion);
    }
}
