/*
 * Shows friends grouped under letter headers, each row with a selection icon, a name and a rounded
 * avatar. onBindViewHolder reads the FriendBean at the row's position in mData. It shows the
 * header only on the first row of each letter, found by pairing getSectionForPosition with
 * getPositionForSection. Tapping the icon does not change the bean; it hands the row position to
 * the IOnSelectFriend callback, which owns the selection. Headers come out right only when mData
 * keeps rows that share a topc letter next to each other.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.RoundedCornersTransform;

public class SelectAdapter extends BaseAdapter<SelectAdapter.SelectHolder, FriendBean> {
    /**
     * Receives the position of a tapped selection icon; the adapter never changes isSelected
     * itself.
     */
    private IOnSelectFriend mOnSelectFriend;
    /**
     * Built once in the constructor and reused for every row: 6dp rounded corners on all four
     * corners, a placeholder, a 300x300 size override, full disk caching and no fade animation.
     */
    RequestOptions options;

    public SelectAdapter(Context context, IOnSelectFriend onSelectFriend) {
        super(context);
        setShowFooter(false);
        mOnSelectFriend = onSelectFriend;
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ToolsUtils.dp2px(context, 6));
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        options = new RequestOptions().placeholder(R.mipmap.header)
                .transform(roundedCornersTransform)
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
    }

    @Override
    public SelectHolder createVH(View itemView) {
        return new SelectHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select_friend_layout;
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, final int position) {
        // Holders whose view type is not 1 are returned untouched, so mData is only read for
        // type-1 rows.
        if (holder.getItemViewType() != 1) return;
        final FriendBean bean = mData.get(position);
        if (bean == null) return;
        // Example: a topc of "B" gives section 66. The header shows only if the first row whose
        // upper-cased topc starts with 66 is this one. A lower-case "b" gives 98, which never
        // matches, so the result is -1 and the header stays hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {    //绑定tv_index字母
            holder.tv_index.setVisibility(View.VISIBLE);
            holder.tv_index.setText(bean.topc);
        } else {
            holder.tv_index.setVisibility(View.GONE);
        }
        //数据处理
        if (bean.isSelected) {
            holder.iv_select.setImageResource(R.mipmap.xuanze_1);
        } else {
            holder.iv_select.setImageResource(R.mipmap.xuanze_0);
        }
        // The listener captures the position as it was at bind time and reports that value.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectFriend.onSelected(position);
            }
        });
        // A non-empty remark name takes priority over the nickname.
        if (!StringUtil.isEmpty(bean.RemarkName)) {
            TextUtil.setText(holder.tv_name, bean.RemarkName);
        } else {
            TextUtil.setText(holder.tv_name, bean.NickName);
        }
        Glide.with(context)
                .load(TextUtil.getImagePaths(bean.HeadUrl))
                .apply(options)
                .into(holder.iv_avatar);
    }

    /**
     * Returns the char code of the first character of topc as-is, without upper-casing. It throws
     * if topc is null or empty.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).topc.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan from index 0 on each call, so binding a row costs time proportional to the
        // list size. It returns -1 when no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = mData.get(i).topc.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Implemented by the screen that owns this adapter, so it can update selection state for the
     * given position.
     */
    public interface IOnSelectFriend {
        void onSelected(int pos);
    }

    public class SelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public SelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap on the whole row goes to mOnItemClickListener, separately from taps on the
            // selection icon.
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
