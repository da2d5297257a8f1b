/*
 * Lists transfer records, one GTransferListData per row, showing its description, amount and
 * creation date in a holder whose views ButterKnife binds at construction. createVH supplies that
 * holder for the layout given by provideItemLayoutId.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.GTransferListBean;

public class ZhuanZhangJiLuAdapter extends BaseAdapter<ZhuanZhangJiLuAdapter.ZhuanZhangJiLuHolder, GTransferListBean.GTransferListData> {
    public ZhuanZhangJiLuAdapter(Context context) {
        super(context);
    }

    @Override
    public ZhuanZhangJiLuHolder createVH(View view) {
        return new ZhuanZhangJiLuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhuanZhangJiLuHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            // Only view type 1 carries a record; other types are not bound here.
            case 1:
                // Unlike the other adapters there is no null check, so every mData entry at a
                // bound position must be non-null.
                GTransferListBean.GTransferListData gTransferListData = mData.get(position);
                holder.tvName.setText(gTransferListData.Description);
                holder.tvMoney.setText(gTransferListData.Amount);
                holder.tvTime.setText(gTransferListData.CreateDate);
                break;
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_zhuanzhangjilu;
    }

    /**
     * Holder with no click handling; rows in this list are display-only.
     */
    class ZhuanZhangJiLuHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.tv_name)
        TextView tvName;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tvMoney;

        public ZhuanZhangJiLuHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
