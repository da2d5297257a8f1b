/*
 * Lists UserBean requests in the ui_item_request layout with the user's nickname, avatar and two
 * text-view buttons per row. A tap on tv_agree or tv_no sends AuditJoinTeam to the
 * RequsetPresenter with the row's Id and 0 or 1 respectively. This only happens while that entry's
 * Status is 0, and all such taps pass through one static two-second throttle. Whole-row taps go to
 * the inherited mOnItemClickListener.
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
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.RequsetPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;

public class RequsetAdapter extends BaseAdapter<RequsetAdapter.RequsetHolder, UserBean> {

    /**
     * Held for the adapter's lifetime; every accepted button tap calls it and hands over rootView
     * unchanged as the first argument.
     */
    private RequsetPresenter requsetPresenter;
    private View rootView;


    public RequsetAdapter(Context context, RequsetPresenter requsetPresenter, View rootView) {
        super(context);
        setShowFooter(false);
        this.requsetPresenter = requsetPresenter;
        this.rootView = rootView;
    }

    @Override
    public RequsetHolder createVH(View itemView) {
        return new RequsetHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RequsetHolder holder, int i) {
        if (holder.getItemViewType() == 1) {
            // Final so the click handlers below can capture it. They read nb.Status when tapped,
            // not when bound, so a later change to this same object is seen.
            final UserBean nb = mData.get(i);
            if (nb == null) return;
            TextUtil.setText(holder.tv_name, nb.NickName);
            TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_head, 6);
            // Listeners are set anew on each bind, replacing those from any earlier entry this
            // recycled holder showed.
            holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries whose Status is not 0 ignore the tap without any feedback.
                    if (nb.Status == 0) {
                        long curClickTime = System.currentTimeMillis();
                        // Throttle shared by both buttons on every row, because lastClickTime is
                        // static. Example: a tap 1500 ms after the last accepted one only shows a
                        // toast, while one at 2000 ms is sent. A value of 0 means no tap has been
                        // accepted yet.
                        if (lastClickTime != 0 && (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                            ToolsUtils.toast(context, "不要频繁点击哦！");
                        } else {
                            lastClickTime = curClickTime;
                            requsetPresenter.AuditJoinTeam(rootView, nb.Id, 0);
                        }
                    }
                }
            });
            holder.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard and same shared timestamp as tv_agree, so a tap on either button
                    // blocks the other for the same window; this one passes 1 where tv_agree
                    // passes 0.
                    if (nb.Status == 0) {
                        long curClickTime = System.currentTimeMillis();
                        if (lastClickTime != 0 && (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                            ToolsUtils.toast(context, "不要频繁点击哦！");
                        } else {
                            lastClickTime = curClickTime;
                            requsetPresenter.AuditJoinTeam(rootView, nb.Id, 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Being static, the window also spans every RequsetAdapter instance in the process, and it is
     * updated only when a request is actually sent.
     */
    private static long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two sent requests.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_request;
    }

    public class RequsetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_no)
        TextView tv_no;
        @Nullable
        @Bind(R.id.tv_agree)
        TextView tv_agree;

        public RequsetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
