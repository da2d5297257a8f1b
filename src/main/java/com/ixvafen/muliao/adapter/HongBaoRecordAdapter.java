/*
 * Lists HongbaoDetailBean records in the project's BaseAdapter in one of two modes chosen by the
 * type field. Mode 1 shows received entries with a plus amount from GetAmount and the sender's
 * head image. Mode 2 shows sent entries with a minus amount from SendAmount and the head image
 * hidden. Row taps go to the base adapter's item click listener.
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
import com.ixvafen.muliao.beans.HongbaoDetailBean;
import com.ixvafen.muliao.utils.TextUtil;

public class HongBaoRecordAdapter extends BaseAdapter<HongBaoRecordAdapter.HongBaoHolder, HongbaoDetailBean> {
    /**
     * Read on every bind; it starts at 0, and any value other than 1 or 2 fills only the time on
     * each row.
     */
    public int type;
    public HongBaoRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the mode and triggers no refresh, so rows already on screen keep their old look
     * until they are bound again.
     */
    public void setType(int type){
        this.type=type;
    }

    @Override
    public HongBaoHolder createVH(View view) {
        return new HongBaoHolder(view);
    }


    @Override
    public void onBindViewHolder(HongBaoHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            HongbaoDetailBean item = mData.get(position);
            if (item == null) return;
            TextUtil.setText(holder.tv_time, item.CreateTime);
            if (type==1){
                // Example: GetAmount 3.2 shows as "+3.2" in theme_color.
                TextUtil.setText(holder.tv_money, "+" + item.GetAmount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
                // Made visible again here because mode 2 sets the same view to GONE, and a holder
                // may be reused across binds.
                holder.iv_user_header.setVisibility(View.VISIBLE);
                TextUtil.getImagePath(this.context, item.HeadUrl, holder.iv_user_header, 6);
                TextUtil.setText(holder.tv_type, "收到红包");
            }else  if (type==2){
                TextUtil.setText(holder.tv_type, "发出红包");
                // SendAmount, not GetAmount, is shown in this mode, with a minus sign in
                // theme_red.
                TextUtil.setText(holder.tv_money, "-" + item.SendAmount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_red));
                holder.iv_user_header.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_hongbao_record_layout;
    }

    public class HongBaoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Nullable
        @Bind(R.id.iv_user_header)
        ImageView iv_user_header;


        public HongBaoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable and reports through the base adapter's listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored without a listener; getAdapterPosition can be NO_POSITION (-1) for
            // a row removed but not yet laid out again.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }
}
