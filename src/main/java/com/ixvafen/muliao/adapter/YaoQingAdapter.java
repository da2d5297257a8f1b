/*
 * Shows a friend list with a selection toggle on each row, where the name, avatar and letter
 * header come from a FriendBean in mData. onBindViewHolder uses getSectionForPosition and
 * getPositionForSection to show the topc header only on the first row of each letter, so grouping
 * relies on the list being ordered by topc. Toggling writes isSelected back into the bean, which
 * keeps the choice across rebinding; row taps go to mOnItemClickListener through the holder.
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
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;

public class YaoQingAdapter extends BaseAdapter<YaoQingAdapter.YaoQingHolder, FriendBean> {
    public int type = 0;

    public YaoQingAdapter(Context context, int type) {
        super(context);
        this.type = type;
        setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(final YaoQingHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            // Only view type 1 is bound; any other type is left as inflated.
            case 1:
                final FriendBean friend = mData.get(position);
                if (friend == null) {
                    return;
                }
                // Example: topc "B" gives section 66, and getPositionForSection(66) returns the
                // first index whose topc starts with B, so only that row shows the header.
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    holder.tv_index.setVisibility(View.VISIBLE);
                    holder.tv_index.setText(friend.topc);
                } else {
                    holder.tv_index.setVisibility(View.GONE);
                }
                // The remark name wins when it is non-empty; otherwise the nick name is shown.
                TextUtil.setText(holder.tv_name, StringUtil.isEmpty(friend.RemarkName) ? friend.NickName : friend.RemarkName);
                TextUtil.getImagePath(context, friend.HeadUrl, holder.iv_avatar, 6);
                if (friend.isSelected) {
                    holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                } else {
                    holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                }
                // The listener is reattached on every bind, so a recycled holder toggles the bean
                // it now shows and not an earlier one.
                holder.iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friend.isSelected = !friend.isSelected;
                        if (friend.isSelected) {
                            holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                        } else {
                            holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public YaoQingHolder createVH(View view) {
        return new YaoQingHolder(view);
    }

    public class YaoQingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_select)
        ImageView iv_select;
        @Nullable
        @Bind(R.id.tv_index)
        TextView tv_index;
        @Nullable
        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        public YaoQingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps on the whole row report the current adapter position; taps on iv_select are
            // handled by its own listener instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 获取ListView当前位置关联的sectionindex
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first topc character as it is, so topc must be non-empty.
        return mData.get(position).topc.charAt(0);
    }

    /**
     * 根据sectionindex获取该sectionIndex首次出现在ListView中的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top: the first row whose upper-cased first topc char equals section
        // wins, and -1 means no row matched.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).topc;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select_friend_layout;
    }
}
