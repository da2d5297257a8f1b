/*
 * Shows FriendBean entries as a selectable list grouped by the first character of each entry's
 * topc, with a header label on the first row of each group. The type field picks both the
 * selection limit and the broadcast that is sent. Type 0 allows up to 100 selected entries and
 * sends android.intent.action.CREAREGROUP. Any other type allows up to 10 and sends
 * android.intent.action.GROUPVIP. The broadcasts carry no extras, and the selection itself lives
 * in each entry's isSelected flag in mData.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.ixvafen.muliao.utils.ToolsUtils;

public class CreateGroupAdapter extends BaseAdapter<CreateGroupAdapter.CreateGroupHolder, FriendBean> {


    /**
     * 0 selects the 100-entry limit. Any other value selects the 10-entry limit.
     */
    public int type = 0;

    public CreateGroupAdapter(Context context, int type) {
        super(context);
        this.type = type;
        super.setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(final CreateGroupHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            final FriendBean nb = mData.get(position);
            if (nb == null)
                return;
            // A row shows its tv_index header only when it is the first row whose topc starts with
            // its own first character. For example, with topc values A, A, B, rows 0 and 2 show
            // headers and row 1 hides its header. Every topc must be non-empty, because both
            // helpers read its first character.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.tv_index.setVisibility(View.VISIBLE);
                holder.tv_index.setText(nb.topc);
            } else {
                holder.tv_index.setVisibility(View.GONE);
            }
            // RemarkName is shown when it is set. Otherwise NickName is shown.
            TextUtil.setText(holder.tv_name, StringUtil.isEmpty(nb.RemarkName) ? nb.NickName : nb.RemarkName);
            TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_avatar, 6);

            if (nb.isSelected) {
                holder.iv_select.setImageResource(R.mipmap.xuanze_1);
            } else {
                holder.iv_select.setImageResource(R.mipmap.xuanze_0);
            }
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Counts the selected entries across the whole list, including this one,
                    // before deciding whether the tap may toggle.
                    int count = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isSelected)
                            count++;
                    }

                    // At the limit, a tap can still deselect an entry but cannot add one. For
                    // example, with type 0 and 100 selected, tapping a selected friend clears it
                    // and broadcasts, while tapping an unselected friend only shows a toast and
                    // changes nothing.
                    if (type == 0) {
                        // With 99 selected, a 100th selection still passes this test, so at most
                        // 100 entries end up selected.
                        if (count < 100) {
                            nb.isSelected = !nb.isSelected;
                            if (nb.isSelected) {
                                holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                            } else {
                                holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                            }
                            // Receivers learn the new state from the isSelected flags in mData,
                            // not from the intent.
                            Intent intent = new Intent("android.intent.action.CREAREGROUP");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        } else {
                            if (nb.isSelected) {

                                // In this branch nb.isSelected was true, so the toggle clears it
                                // and the marker becomes xuanze_0.
                                nb.isSelected = !nb.isSelected;
                                if (nb.isSelected) {
                                    holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                                } else {
                                    holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                                }
                                Intent intent = new Intent("android.intent.action.CREAREGROUP");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else {
                                ToolsUtils.toast(context, "最多选择100人");
                            }


                        }
                    } else {
                        // Same pattern, with a limit of 10 and the GROUPVIP action.
                        if (count < 10) {
                            nb.isSelected = !nb.isSelected;
                            if (nb.isSelected) {
                                holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                            } else {
                                holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                            }
                            Intent intent = new Intent("android.intent.action.GROUPVIP");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        } else {
                            if (nb.isSelected) {

                                nb.isSelected = !nb.isSelected;
                                if (nb.isSelected) {
                                    holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                                } else {
                                    holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                                }
                                Intent intent = new Intent("android.intent.action.GROUPVIP");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else {
                                ToolsUtils.toast(context, "最多设置10个管理员");
                            }

                        }
                    }


                }
            });
        }

    }

    /**
     * Returns the first char of topc widened to int, which serves as the section key. charAt
     * throws if topc is empty.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).topc.charAt(0);
    }

    /**
     * Scans from the top for the first row whose upper-cased topc starts with section, and returns
     * -1 when no row matches. Each bind repeats this scan, so the cost grows with the row's index.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).topc.toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CreateGroupHolder createVH(View itemView) {
        return new CreateGroupHolder(itemView);
    }


    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select_friend_layout;
    }

    /**
     * Row taps forward the live adapter position to BaseAdapter's listener. Taps on iv_select go
     * to the selection listener set during binding.
     */
    public class CreateGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        public CreateGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
