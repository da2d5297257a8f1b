/*
 * Shows group members for selection, grouped under letter headers. On every bind it recomputes
 * each member's topc letter from the pinyin of the remark name, or of the nickname when the remark
 * name is empty. It then sorts mData with PinyinMemberComparator and fills the row at the given
 * position. A header letter appears only on the first row of its section. Selection lives in each
 * member's isSelected flag, which a tap on the check icon toggles.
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
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.widget.PinyinMemberComparator;

import java.util.Collections;

public class AddViPAdapter extends BaseAdapter<AddViPAdapter.AddViPHolder, GroupMemberBean> {

    public AddViPAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(AddViPHolder holder, int position) {
        // The letter computation and sort cover the whole list on every bind, so the position
        // refers to the order after sorting.
        PinyinMemberComparator pinyinContactComparator = new PinyinMemberComparator();
        CharacterParser characterParser = CharacterParser.getInstance();
        for (GroupMemberBean member : mData) {
            if (!StringUtil.isEmpty(member.Remarkname)) {
                String pinyin = characterParser.getSelling(member.Remarkname);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    // For example, pinyin "zhang" gives "Z". A first character outside A–Z, such
                    // as a digit, files the member under "#".
                    member.topc = characterParser.getSelling(member.Remarkname).substring(0, 1).toUpperCase();
                } else {
                    member.topc = "#";
                }
            } else {
                String pinyin = characterParser.getSelling(member.NickName);
                String sortString = (pinyin + "#").substring(0, 1).toUpperCase(); // no name at all goes under #
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    member.topc = characterParser.getSelling(member.NickName).substring(0, 1).toUpperCase();
                } else {
                    member.topc = "#";
                }
            }
        }
        Collections.sort(mData, pinyinContactComparator);
        // Only view type 1 rows are filled; other view types are left untouched.
        if (holder.getItemViewType() == 1) {
            final GroupMemberBean member = mData.get(position);
            if (member == null) {
                return;
            }
            int section = getSectionForPosition(position);
            // The header shows only on the first row whose topc starts with the same character.
            // For example, rows with topc "A", "A", "B" show headers at positions 0 and 2.
            if (position == getPositionForSection(section)) {
                holder.tv_index.setVisibility(View.VISIBLE);
                holder.tv_index.setText(member.topc);
            } else {
                holder.tv_index.setVisibility(View.GONE);
            }
            TextUtil.setText(holder.tv_name, StringUtil.isEmpty(member.Remarkname) ? member.NickName : member.Remarkname);
            TextUtil.getImagePath(context, member.HeadUrl, holder.iv_avatar, 6);
            if (member.isSelected) {
                holder.iv_select.setImageResource(R.mipmap.xuanze_1);
            } else {
                holder.iv_select.setImageResource(R.mipmap.xuanze_0);
            }
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle changes only the bean and the icon; no listener is told about it.
                    member.isSelected = !member.isSelected;
                    if (member.isSelected) {
                        holder.iv_select.setImageResource(R.mipmap.xuanze_1);
                    } else {
                        holder.iv_select.setImageResource(R.mipmap.xuanze_0);
                    }
                }
            });
        }
    }

    /**
     * 获取此位置的字母的Char asicii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of topc's first character, for example 'B' gives 66. The bind
        // loop gives every member a non-empty topc before this is called.
        return mData.get(position).topc.charAt(0);
    }

    /**
     * 根据字母的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose topc starts with the section character. It returns
        // -1 if none does. Uppercasing has no effect here, since topc is already an uppercase
        // letter or "#".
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
    public AddViPHolder createVH(View view) {
        return new AddViPHolder(view);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select_friend_layout;
    }

    /**
     * A whole-row tap reports getAdapterPosition to the base adapter's mOnItemClickListener, if
     * one is set.
     */
    public class AddViPHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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


        public AddViPHolder(View itemView) {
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

}
