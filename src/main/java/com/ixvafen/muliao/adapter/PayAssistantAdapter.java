/*
 * Shows a list of wallet notification cards, one per PayAssistantBean. `createVH` builds a
 * SelectHolder for each row view, and that holder binds its text views and forwards row clicks to
 * `mOnItemClickListener`. `onBindViewHolder` fills only rows of view type 1. It picks a title,
 * amount label and set of visible bottom lines by the bean's FunType. `getFormDate` turns
 * CreateDate into the displayed time, and the bind step falls back to the raw CreateTime when that
 * conversion yields nothing.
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
import com.ixvafen.muliao.beans.PayAssistantBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PayAssistantAdapter extends BaseAdapter<PayAssistantAdapter.SelectHolder , PayAssistantBean> {

    /**
     * The footer flag is switched off once, at construction, before any row is bound.
     */
    public PayAssistantAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    public class SelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Nullable @Bind(R.id.tv_title) TextView tv_title;//标题
        @Nullable @Bind(R.id.tv_date) TextView tv_date;//右上角时间
        /**
         * Always receives the same text as tv_date.
         */
        @Nullable @Bind(R.id.totalTimeTv) TextView totalTimeTv;
        @Nullable @Bind(R.id.tv_jine_type) TextView tv_jine_type;//金额前面 例如 - 退回金额

        @Nullable @Bind(R.id.tv_jine) TextView tv_jine;//金额
        @Nullable @Bind(R.id.tv_bottom_type) TextView tv_bottom_type;//底部布局 退款方式
        @Nullable @Bind(R.id.tv_bottom_date) TextView tv_bottom_date;//底部布局 到账时间
        @Nullable @Bind(R.id.tv_bottom_reason) TextView tv_bottom_reason;//底部布局 提现详情/退回原因/充值详情

        @Nullable @Bind(R.id.tv_bottom_state) TextView tv_bottom_state;//底部布局 申请状态
        @Nullable @Bind(R.id.tv_bottom_remark) TextView tv_bottom_remark;//底部布局 备注
        @Nullable @Bind(R.id.tv_bottom_jine) TextView tv_bottom_jine;//底部布局 到账金额

        /**
         * Binding happens before the click listener is set, so the fields are ready as soon as the
         * constructor returns. The whole row view is the click target.
         */
        public SelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Nothing happens when no listener is set. getAdapterPosition can be
         * RecyclerView.NO_POSITION (-1) if the item left the adapter while the click was pending.
         */
        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, int position) {
        // Rows of any other view type are left untouched here. A null bean also returns early,
        // which leaves a recycled holder showing its previous content.
        if(holder.getItemViewType() == 1){
            PayAssistantBean data = mData.get(position);
            if(data == null){
                return;
            }
            // An empty result, whether from a missing CreateDate or a failed conversion, makes the
            // date lines below show CreateTime unchanged.
            String date = getFormDate(data.CreateDate);

            if(StringUtil.isEmpty(date)){
                holder.tv_date.setText(data.CreateTime);
                holder.totalTimeTv.setText(data.CreateTime);
            }else{
                holder.tv_date.setText(date);
                holder.totalTimeTv.setText(date);
            }
            // Each branch sets the visibility of all six bottom views before any text, because
            // holders are recycled. For example, a holder last bound as FunType 3 would otherwise
            // keep tv_bottom_date hidden. A FunType outside 1–4 changes nothing, so the row keeps
            // the earlier title, amount and bottom texts.
            if(data.FunType == 1){//映射到底部类型 1=红包退回记录 2=充值记录 3=提现记录 4=提现实际到账记录
                holder.tv_bottom_type.setVisibility(View.VISIBLE);
                holder.tv_bottom_date.setVisibility(View.VISIBLE);
                holder.tv_bottom_reason.setVisibility(View.VISIBLE);
                holder.tv_bottom_jine.setVisibility(View.GONE);
                holder.tv_bottom_remark.setVisibility(View.VISIBLE);
                holder.tv_bottom_state.setVisibility(View.GONE);

                //标题
                if(StringUtil.isEmpty(data.Title)){
                    holder.tv_title.setText("红包超时退回通知");
                }else{
                    holder.tv_title.setText(data.Title);
                }
                //退回金额 和 退款方式
                holder.tv_jine_type.setText("退回金额");
                holder.tv_jine.setText("￥"+ data.Amount);

                holder.tv_bottom_type.setText("退款方式：退回钱包");
                if(StringUtil.isEmpty(date)){
                    holder.tv_bottom_date.setText("到账时间："+ data.CreateTime);
                }else{
                    holder.tv_bottom_date.setText("到账时间："+date);
                }
                holder.tv_bottom_reason.setText("退款原因："+ data.Content);
                holder.tv_bottom_remark.setText("备注：您可以在“我的-钱包-资金记录”内查看详情");
            }else if(data.FunType == 2){
                holder.tv_bottom_type.setVisibility(View.VISIBLE);
                holder.tv_bottom_date.setVisibility(View.VISIBLE);
                holder.tv_bottom_reason.setVisibility(View.VISIBLE);
                holder.tv_bottom_jine.setVisibility(View.GONE);
                holder.tv_bottom_remark.setVisibility(View.VISIBLE);
                holder.tv_bottom_state.setVisibility(View.GONE);

                //标题
                if(StringUtil.isEmpty(data.Title)){
                    holder.tv_title.setText("充值到账通知");
                }else{
                    holder.tv_title.setText(data.Title);
                }
                //充值金额 和 支付方式
                holder.tv_jine_type.setText("充值金额");
                holder.tv_jine.setText("￥"+ data.Amount);
                // Only Type "0" and "1" set a text here. Any other Type leaves tv_bottom_type with
                // whatever a previous binding wrote.
                if("0".equals(data.Type)){
                    holder.tv_bottom_type.setText("支付方式：支付宝");
                }else if("1".equals(data.Type)){
                    holder.tv_bottom_type.setText("支付方式：微信");
                }

                if(StringUtil.isEmpty(date)){
                    holder.tv_bottom_date.setText("到账时间："+ data.CreateTime);
                }else{
                    holder.tv_bottom_date.setText("到账时间："+date);
                }
                holder.tv_bottom_reason.setText("充值详情："+ data.Content);
                holder.tv_bottom_remark.setText("备注：您可以在“我的-钱包”内查看钱包余额");
            }else if(data.FunType == 3){
                // Withdrawal requests hide the arrival-time line and instead show the state and
                // amount lines.
                holder.tv_bottom_type.setVisibility(View.VISIBLE);
                holder.tv_bottom_date.setVisibility(View.GONE);
                holder.tv_bottom_reason.setVisibility(View.VISIBLE);
                holder.tv_bottom_jine.setVisibility(View.VISIBLE);
                holder.tv_bottom_remark.setVisibility(View.VISIBLE);
                holder.tv_bottom_state.setVisibility(View.VISIBLE);


                //标题
                if(StringUtil.isEmpty(data.Title)){
                    holder.tv_title.setText("申请提现通知");
                }else{
                    holder.tv_title.setText(data.Title);
                }
                //提现金额 和 到账方式
                holder.tv_jine_type.setText("提现后到账金额");
                holder.tv_jine.setText("￥"+ data.Amount);
                if("0".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：支付宝");
                }else if("1".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：微信");
                }else if("2".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：银行卡");
                }
                // The same Amount fills both tv_jine and this line, so an Amount of 50 shows "￥50"
                // above and "到账金额：50元" below.
                holder.tv_bottom_jine.setText("到账金额：" + data.Amount + "元");
                holder.tv_bottom_state.setText("申请状态：提交成功");
                holder.tv_bottom_remark.setText("备注：预计2小时内到账（以实际入账时间为准）");

                holder.tv_bottom_reason.setText("申请提现详情："+ data.Content);

            }else if(data.FunType == 4){
                // The remark line is hidden in this case and its text is not set.
                holder.tv_bottom_type.setVisibility(View.VISIBLE);
                holder.tv_bottom_date.setVisibility(View.VISIBLE);
                holder.tv_bottom_reason.setVisibility(View.VISIBLE);
                holder.tv_bottom_jine.setVisibility(View.GONE);
                holder.tv_bottom_remark.setVisibility(View.GONE);
                holder.tv_bottom_state.setVisibility(View.GONE);


                //标题
                if(StringUtil.isEmpty(data.Title)){
                    holder.tv_title.setText("提现到账通知");
                }else{
                    holder.tv_title.setText(data.Title);
                }
                //到账金额 和 到账方式
                holder.tv_jine_type.setText("到账金额");
                holder.tv_jine.setText("￥"+ data.Amount);
                if("0".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：支付宝");
                }else if("1".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：微信");
                }else if("2".equals(data.Type)){
                    holder.tv_bottom_type.setText("到账方式：银行卡");
                }

                if(StringUtil.isEmpty(date)){
                    holder.tv_bottom_date.setText("到账时间："+ data.CreateTime);
                }else{
                    holder.tv_bottom_date.setText("到账时间："+date);
                }
                holder.tv_bottom_reason.setText("提现详情："+ data.Content);

            }
        }
    }

    /**
     * 将UTC格式时间转成本地时间
     */
    private String getFormDate(String utcDate){
        // Appends "+08:00" to the input before handing it to TimeUtil.utc2Local with the UTC and
        // local patterns. An empty or null input skips the conversion and yields "".
        String utc2Local = "";
        if(!StringUtil.isEmpty(utcDate)){
            utc2Local = TimeUtil.utc2Local(utcDate + "+08:00", TimeUtil.utcTimePatten, TimeUtil.localTimePatten);
        }
        if(StringUtil.isEmpty(utc2Local)){
            return "";
        }else{
            // A new formatter is made on each call. parse reads from the start of the string and
            // need not consume all of it, so trailing text after the seconds is dropped when the
            // value is formatted back. A string that does not start in this pattern throws
            // ParseException, which is printed and turned into "".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return sdf.format(sdf.parse(utc2Local));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * The returned holder has already bound its views and registered itself as the row's click
     * listener.
     */
    @Override
    public SelectHolder createVH(View itemView) {
        return new SelectHolder(itemView);
    }


    /**
     * This layout must hold every id that SelectHolder binds, since `onBindViewHolder` uses the
     * fields without null checks.
     */
    @Override
    public int provideItemLayoutId() {
        return R.layout.item_pay_assistant_layout;
    }




}
