/*
 * Binds BaoBean rows that show the nickname, OpenTime, the amount with a 元 suffix and the avatar,
 * plus the ll_zuijia layout when IsLuck is 1. Unlike the other list adapters here, it passes an
 * extra View to the base constructor. It also reads data one slot behind the adapter position.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.BaoBean;
import com.ixvafen.muliao.utils.TextUtil;

public class GroupRedPackageAdapter extends BaseAdapter<GroupRedPackageAdapter.GroupRedPackageHolder, BaoBean> {

    public GroupRedPackageAdapter(Context context, View view) {
        super(context, view);
        setShowFooter(false);
    }

    @Override
    public GroupRedPackageHolder createVH(View view) {
        return new GroupRedPackageHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupRedPackageHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // Adapter position 1 maps to mData.get(0). A type-1 row at position 0 would ask
                // for index -1 and throw.
                final BaoBean nb = mData.get(position - 1);
                if (nb == null) {
                    return;
                }
                TextUtil.setText(holder.tv_name, nb.NickName);
                TextUtil.setText(holder.tv_time, nb.OpenTime);
                // Uses string concatenation, so an Amount of 8.8 shows as "8.8元".
                TextUtil.setText(holder.tv_money, nb.Amount + "元");
                TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_head, 6);
                // Both branches set visibility because holders are recycled. Any IsLuck other than
                // 1, including 0, hides the layout.
                if (nb.IsLuck == 1){
                    holder.ll_zuijia.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zuijia.setVisibility(View.GONE);
                }
                break;
        }
    }


    public class GroupRedPackageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.ll_zuijia)
        LinearLayout ll_zuijia;

        public GroupRedPackageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener gets the adapter position, not the mData index, so it must subtract
                // 1 to find the BaoBean.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_group_red_package;
    }

}
