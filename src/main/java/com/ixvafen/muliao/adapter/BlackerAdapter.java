/*
 * Lists blocked contacts with name and avatar. Tapping a row's remove icon asks BlackerPresenter
 * to unblock that contact, passing the row's tv_add view and the contact's FriendId. Taps on the
 * rest of the row go to the base adapter's item listener by adapter position.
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
import com.ixvafen.muliao.beans.BlackerBean;
import com.ixvafen.muliao.presenter.BlackerPresenter;
import com.ixvafen.muliao.utils.TextUtil;

public class BlackerAdapter extends BaseAdapter<BlackerAdapter.BlackerHolder, BlackerBean> {

    /**
     * Receives every remove-icon tap from the rows.
     */
    public BlackerPresenter blackerPresenter;

    public BlackerAdapter(Context context, BlackerPresenter blackerPresenter) {
        super(context);
        this.blackerPresenter = blackerPresenter;
        setShowFooter(false);
    }

    @Override
    public BlackerHolder createVH(View view) {
        return new BlackerHolder(view);
    }

    @Override
    public void onBindViewHolder(BlackerHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            // Declared final so the click listener captures this row's bean.
            final BlackerBean nb = mData.get(position);
            if (nb == null) {
                return;
            }
            TextUtil.setText(holder.tv_name, nb.NickName);
            TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_head, 6);
            holder.iv_yichu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the holder's tv_add view and this contact's FriendId to RemoveBlack.
                    blackerPresenter.RemoveBlack(holder.tv_add, nb.FriendId);
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_blacker;
    }

    /**
     * Each holder listens for clicks on its own root view and forwards the adapter position.
     */
    public class BlackerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_add)
        TextView tv_add;
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.iv_yichu)
        ImageView iv_yichu;

        public BlackerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
