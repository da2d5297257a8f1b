/*
 * Shows friends grouped by pinyin initial, each row with a letter header, a toggleable selection
 * icon, a name and an avatar. Every onBindViewHolder call first recomputes topc for all beans,
 * from the remark name or else the nickname, and re-sorts mData with PinyinFriendComparator. Only
 * then does it bind the row at the given position against the newly sorted list. So the bean shown
 * at a position is whatever the sort puts there, and each bind costs work across the whole list.
 * Selection is toggled directly on the bean.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.widget.PinyinFriendComparator;

import java.util.Collections;

public class TuiJianAdapter extends BaseAdapter<TuiJianAdapter.TuiJianHolder, FriendBean> {
    public TuiJianAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public TuiJianHolder createVH(View itemView) {
        return new TuiJianHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_friend;
    }

    @Override
    public void onBindViewHolder(TuiJianHolder holder, final int position) {
        //创建两个对象
        PinyinFriendComparator pinyincomparator = new PinyinFriendComparator();
        CharacterParser characterParser = CharacterParser.getInstance();     //根据中文转拼音
        //姓名中文转拼音，利用index（0，1）首字母，正则表达式
        for (FriendBean bean : mData) {
            if (!StringUtil.isEmpty(bean.RemarkName)) {
                // If the spelling comes back empty, substring(0, 1) throws
                // StringIndexOutOfBoundsException; only the nickname branch guards against that.
                String sortString = characterParser.getSelling(bean.RemarkName).substring(0, 1).
                        toUpperCase();
                String firstLetter = sortString.matches("[A-Z]") ? sortString : "#";   //不是A-Z 为#
                bean.topc = firstLetter;
            } else {
                // no name at all goes under #
                String sortString = (characterParser.getSelling(bean.NickName) + "#").substring(0, 1).
                        toUpperCase();
                // Because "#" is appended before the first character is taken, an empty nickname
                // spelling gives "#" instead of throwing. A spelling "li" still gives "L".
                String firstLetter = sortString.matches("[A-Z]") ? sortString : "#";   //不是A-Z 为#
                bean.topc = firstLetter;
            }
        }
        //排序
        Collections.sort(mData, pinyincomparator);
        // The recompute and sort above run before this check, so they happen even for holders that
        // are then skipped.
        if (holder.getItemViewType() != 1) return;
        final FriendBean bean = mData.get(position);
        if (bean == null) return;
        // Since topc was upper-cased above, the char code here matches the upper-cased comparison
        // in getPositionForSection. Example: "L" gives 76, and the header shows only on the first
        // row starting with 76.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {    //绑定tv_index字母
            holder.tv_index.setVisibility(View.VISIBLE);
            holder.tv_index.setText(bean.topc);
        } else {
            holder.tv_index.setVisibility(View.GONE);
        }
        //数据处理
        holder.iv_select.setVisibility(View.VISIBLE);
        if (bean.isSelected) {
            holder.iv_select.setImageResource(R.mipmap.xuanze_1);
        } else {
            holder.iv_select.setImageResource(R.mipmap.xuanze_0);
        }
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling changes only this bean, so refreshing just this row is enough. The
                // refresh uses the position captured at bind time.
                bean.isSelected = !bean.isSelected;
                notifyItemChanged(position);
            }
        });
        if (!StringUtil.isEmpty(bean.RemarkName)) {
            TextUtil.setText(holder.tv_name, bean.RemarkName);
        } else {
            TextUtil.setText(holder.tv_name, bean.NickName);
        }
        // The avatar goes through TextUtil.getImagePath with the number 6 passed through
        // unchanged.
        TextUtil.getImagePath(context, bean.HeadUrl, holder.iv_avatar, 6);
    }

    /**
     * Returns the char code of the first character of topc, which onBindViewHolder has just set to
     * A-Z or "#".
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).topc.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */

    public int getPositionForSection(int section) {
        // Scans from index 0 and returns the first match or -1. Every character checked, and every
        // hit, is written to the error log under the tag "TAG".
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = mData.get(i).topc.toUpperCase().charAt(0);
            Log.e("TAG", "firstChar=" + firstChar);
            if (firstChar == section) {
                Log.e("TAG", "走了这里");
                return i;
            }
        }
        return -1;
    }

    public class TuiJianHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public TuiJianHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ((mOnItemClickListener != null)) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());

            }

        }
    }
}
