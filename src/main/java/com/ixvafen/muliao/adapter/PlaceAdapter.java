/*
 * Shows Place entries in the item_place row layout, putting each entry's aname and address into
 * two text views. Click handling is wired at bind time. When a listener has been set through
 * setOnItemClickListener, each row forwards taps with its bind-time position and swallows long
 * presses; otherwise both handlers are removed.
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
import com.ixvafen.muliao.beans.Place;

public class PlaceAdapter extends BaseAdapter<PlaceAdapter.PlaceHolder, Place> {
    /**
     * Read at tap time by the row handlers, but only rows bound while it was non-null get a
     * handler. Setting it later needs a rebind before it reaches rows already on screen.
     */
    public OnItemClickListener mOnItemClickListener;

    public PlaceAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, final int position) {


        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    mOnItemClickListener.onItemClick(v, position);

                }

            });


            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override

                public boolean onLongClick(View v) {

                    // Returning true marks the long press as handled, so no further long-click
                    // processing runs.
                    return true;

                }

            });

        } else {

            // Clearing both handlers matters because holders are recycled and may still carry
            // handlers from an earlier bind.
            holder.itemView.setOnClickListener(null);

            holder.itemView.setOnLongClickListener(null);

        }

        // Only rows of view type 1 read from mData; other types get no text.
        if (holder.getItemViewType()==1){
            Place place=mData.get(position);
            holder.adname.setText(place.aname);
            holder.address.setText(place.address);
        }
    }

    @Override
    public PlaceHolder createVH(View itemView) {
        return new PlaceHolder(itemView);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;

    }
    @Override
    public int provideItemLayoutId() {
        return R.layout.item_place;
    }

    class PlaceHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.adname)
        TextView adname;
        @Nullable
        @Bind(R.id.address)
        TextView address;

        PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
