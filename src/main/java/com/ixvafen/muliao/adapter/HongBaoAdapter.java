/*
 * Shows a list of JiLuBean money records in the project's BaseAdapter: each row has a time, a type
 * label and a signed amount coloured theme_red for money going out or theme_color for money coming
 * in. The numeric FinancialId picks the label, sign and colour, and IsCompanyIncome splits id 5
 * into incoming and outgoing transfers. After that, a non-empty Description replaces the label.
 * Row taps go to the base adapter's item click listener with the tapped position.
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
import com.ixvafen.muliao.beans.JiLuBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;

public class HongBaoAdapter extends BaseAdapter<HongBaoAdapter.HongBaoHolder, JiLuBean> {

    public HongBaoAdapter(Context context) {
        super(context);
    }

    @Override
    public HongBaoHolder createVH(View view) {
        return new HongBaoHolder(view);
    }


    @Override
    public void onBindViewHolder(HongBaoHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            JiLuBean item = mData.get(position);
            if (item == null) return;
            TextUtil.setText(holder.tv_time, item.Time);

            // Ids 1 and 5 without company income show a minus in theme_red; ids 2, 3, 4, 6 and 5
            // with company income show a plus in theme_color. An id outside 1 to 6 sets none of
            // the label, amount or colour, leaving the holder's views as they were.
            if (item.FinancialId == 1) {
                TextUtil.setText(holder.tv_type, "发包");
                // The sign is joined to Amount by string concatenation, so an Amount of 12.5 shows
                // as "-12.5".
                TextUtil.setText(holder.tv_money, "-" + item.Amount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_red));
            } else if (item.FinancialId == 2) {
                TextUtil.setText(holder.tv_type, "抢包");
                TextUtil.setText(holder.tv_money, "+" + item.Amount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
            } else if (item.FinancialId == 3) {
                TextUtil.setText(holder.tv_type, "充值扣款");
                TextUtil.setText(holder.tv_money, "+" + item.Amount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
            } else if (item.FinancialId == 4) {
                TextUtil.setText(holder.tv_type, "超时退回");
                TextUtil.setText(holder.tv_money, "+" + item.Amount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
            } else if (item.FinancialId == 5) {
                // Example: FinancialId 5 with IsCompanyIncome false and Amount 10 gives the
                // outgoing transfer label and "-10" in theme_red; with IsCompanyIncome true it
                // gives "+10" in theme_color.
                if (item.IsCompanyIncome) {
                    TextUtil.setText(holder.tv_type, "收到转账");
                    TextUtil.setText(holder.tv_money, "+" + item.Amount);
                    holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
                } else {
                    TextUtil.setText(holder.tv_type, "转账");
                    TextUtil.setText(holder.tv_money, "-" + item.Amount);
                    holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_red));
                }
            } else if (item.FinancialId == 6) {
                TextUtil.setText(holder.tv_type, "提现");
                TextUtil.setText(holder.tv_money, "+" + item.Amount);
                holder.tv_money.setTextColor(this.context.getResources().getColor(R.color.theme_color));
            }

            // Runs after the id switch, so any non-empty Description overrides the label the id
            // chose, while the amount text and colour stay as set above.
            if (!StringUtil.isEmpty(item.Description)) {
                TextUtil.setText(holder.tv_type, item.Description);
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_hongbao;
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


        public HongBaoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable and reports through the base adapter's listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A missing listener means the tap is dropped; the position may be NO_POSITION (-1) if
            // the row was just removed.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }
}
