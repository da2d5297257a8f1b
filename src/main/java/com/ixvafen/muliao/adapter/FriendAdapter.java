/*
 * Binds friend rows into a RecyclerView, each showing a display name and an avatar, plus an index
 * header for the first friend of each letter group. Rows are read from mData at the same position.
 * A row shows its header only when its position equals the first position whose topc starts with
 * the same character. Tapping the avatar opens OtherInfoActivity for that friend, while tapping
 * elsewhere on the row goes to the base adapter's item click listener.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;

/**
 * 好友
 */

public class FriendAdapter extends BaseAdapter<FriendAdapter.FriendHolder, FriendBean> {
    public FriendAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public FriendHolder createVH(View view) {
        return new FriendHolder(view);
    }

    @Override
    public void onBindViewHolder(final FriendHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                final FriendBean nb = mData.get(position);
                if (nb == null) {
                    return;
                }
                // Shows the header only on the first row of its group. For example, with "Ann",
                // "Amy" and "Ben" before a topc of "Bob" at position 3, the section is 'B' (66)
                // and the scan finds "Ben" at 2, so row 3 hides its header.
                if (position == getPositionForSection(getSectionForPosition(position))) {
                    holder.tv_index.setVisibility(View.VISIBLE);
                    holder.tv_index.setText(nb.topc);
                } else {
                    holder.tv_index.setVisibility(View.GONE);
                }
                // The remark name is used when it is non-empty; otherwise the nickname is shown.
                TextUtil.setText(holder.tv_name, StringUtil.isEmpty(nb.RemarkName) ? nb.NickName : nb.RemarkName);
                TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_avatar, 6);
                holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, OtherInfoActivity.class)
                                .putExtra("userId", nb.FriendId));
                    }
                });
                break;
        }
    }

    public int getSectionForPosition(int position) {
        // Returns the first character's code unchanged. topc must be non-null and non-empty, or
        // charAt throws.
        return mData.get(position).topc.charAt(0);
    }

    public int getPositionForSection(int section) {
        // Runs a linear scan on every bind. It uppercases before comparing, so a section taken
        // from a lowercase first letter never matches and -1 comes back.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).topc;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public class FriendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_index)
        TextView tv_index;
        @Nullable
        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        public FriendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_friend;
    }
}
