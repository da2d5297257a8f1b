/*
 * Lists incoming friend requests below a header view passed to BaseAdapter, one row per NewBean.
 * Each row shows an avatar, a nickname, a fixed request message and action buttons styled by the
 * bean's Status. Agree and refuse taps call NewPresenter.DealApplyFriend with action 1 or 2, but
 * only while Status is 0, and both share one static click throttle. NewHolder forwards whole-row
 * taps to mOnItemClickListener with the holder's adapter position.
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
import com.ixvafen.muliao.beans.NewBean;
import com.ixvafen.muliao.presenter.NewPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;

public class NewAdapter extends BaseAdapter<NewAdapter.NewHolder,NewBean> {
    public NewPresenter newPresenter;
    /**
     * Used only to show the throttle toast.
     */
    private Context mContext;
    public NewAdapter(Context context, View headView, NewPresenter newPresenter) {
        super(context, headView);
        this.newPresenter=newPresenter;
        mContext=context ;
        setShowFooter(false);
    }

    @Override
    public NewHolder createVH(View view) {
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewHolder holder, int position) {
        // view type 1 is a data item row; position 0 is the header view
        if (holder.getItemViewType() == 1) {
            // The header takes adapter position 0, so position 3 reads mData index 2.
            final NewBean nb = mData.get(position - 1);
            if(nb==null)return;

            TextUtil.setText(holder.tv_name,nb.FNickName);
            TextUtil.setText(holder.tv_content,"申请加您为好友");
            // Status 0 shows a white agree button labelled 同意 (agree) and the refuse button.
            // Status 1 shows a greyed 已同意 (agreed). Any other value shows a greyed 已拒绝 (refused)
            // and hides refuse. Each branch sets text, visibility, color and background, so a
            // recycled row never keeps a previous request's styling.
            if(nb.Status==0){
                TextUtil.setText(holder.tv_agree,"同意");
                holder.tv_no.setVisibility(View.VISIBLE);
                holder.tv_agree.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_agree.setBackgroundResource(R.drawable.radius_solid_color5);
            }else if(nb.Status==1){
                TextUtil.setText(holder.tv_agree,"已同意");
                holder.tv_no.setVisibility(View.GONE);
                holder.tv_agree.setTextColor(context.getResources().getColor(R.color.theme_lgray));
                holder.tv_agree.setBackgroundResource(R.drawable.radius_solid_backgrounds);
            }else{
                TextUtil.setText(holder.tv_agree,"已拒绝");
                holder.tv_no.setVisibility(View.GONE);
                holder.tv_agree.setTextColor(context.getResources().getColor(R.color.theme_lgray));
                holder.tv_agree.setBackgroundResource(R.drawable.radius_solid_backgrounds);
            }
            // Loads the avatar from the bean's FHeadUrl into iv_head through TextUtil.
            TextUtil.getImagePath(context,nb.FHeadUrl,holder.iv_head,6);


            holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is read at tap time from the bean captured at bind, so taps on rows
                    // that are already agreed or refused do nothing.
                    if(nb.Status==0){
                        long currentTime = System.currentTimeMillis();
                        // A tap within 2000 ms of the last accepted one only shows a toast and
                        // leaves lastClickTime unchanged. For example, after a tap accepted at
                        // 10000, a tap at 11500 is rejected (1500 < 2000) and a tap at 12100
                        // passes (2100). The != 0 check lets the first tap through.
                        if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                            ToolsUtils.toast(mContext,"不要频繁点击哦！");
                            return;
                        } else {
                            lastClickTime = currentTime;
                            newPresenter.DealApplyFriend(holder.tv_agree,nb.FriendId,1);
                        }

                    }
                }
            });
            // Mirrors the agree handler, including its view argument, but sends action 2 to
            // DealApplyFriend.
            holder.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(nb.Status==0){
                        long currentTime = System.currentTimeMillis();
                        if (lastClickTime != 0 && currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                            ToolsUtils.toast(mContext,"不要频繁点击哦！");
                            return;
                        } else {
                            lastClickTime = currentTime;
                            newPresenter.DealApplyFriend(holder.tv_agree,nb.FriendId,2);
                        }

                    }
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_addfriend;
    }

    /**
     * Because it is static, the throttle is shared by agree and refuse on every row and across
     * every NewAdapter instance, so tapping one row also delays taps on any other.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    /**创建ViewHolder*/
    public class NewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable @Bind(R.id.iv_head)ImageView iv_head;
        @Nullable @Bind(R.id.tv_name)TextView tv_name;
        @Nullable @Bind(R.id.tv_content)TextView tv_content;
        @Nullable @Bind(R.id.tv_no)TextView tv_no;
        @Nullable @Bind(R.id.tv_agree)TextView tv_agree;
        public NewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Taps on the row outside the two buttons go to mOnItemClickListener with the adapter
            // position, which here counts the header at position 0.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NewAdapter.this.mOnItemClickListener != null) {
                NewAdapter.this.mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
