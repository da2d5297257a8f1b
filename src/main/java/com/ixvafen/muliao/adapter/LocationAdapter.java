/*
 * Shows a list of places on top of BaseAdapter, which supplies mData, mOnItemClickListener and the
 * row layout named by provideItemLayoutId. Each row shows a name, an address and a selection mark.
 * LocationHolder binds its views through ButterKnife when it is created and forwards whole-row
 * taps. onBindViewHolder fills those views from the WeiZhiBean at the same index, since this
 * adapter has no header row.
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
import com.ixvafen.muliao.base.WeiZhiBean;
import com.ixvafen.muliao.utils.TextUtil;

public class LocationAdapter extends BaseAdapter<LocationAdapter.LocationHolder,WeiZhiBean> {

    public LocationAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public LocationHolder createVH(View view) {
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocationHolder holder, int position) {
        // view type 1 is a data item row
        if (holder.getItemViewType() == 1) {
            // The adapter position is used directly as the mData index, so position 0 is the first
            // bean.
            WeiZhiBean bean = mData.get(position);
            if(bean==null)return;
            TextUtil.setText(holder.tv_name,bean.name);
            TextUtil.setText(holder.tv_address,bean.address);
            // Both branches set visibility because holders are recycled, so a row reused from a
            // selected place would otherwise keep its mark.
            if(bean.isSelect){
                holder.iv_select.setVisibility(View.VISIBLE);
            }else{
                holder.iv_select.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_location;
    }

    /**创建ViewHolder*/
    public class LocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable @Bind(R.id.tv_name) TextView tv_name;
        @Nullable @Bind(R.id.tv_address) TextView tv_address;
        @Nullable @Bind(R.id.iv_select) ImageView iv_select;
        public LocationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row view is the click target; onClick reports the holder's adapter
            // position, read when the row is tapped rather than when it is bound.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (LocationAdapter.this.mOnItemClickListener != null) {
                LocationAdapter.this.mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
