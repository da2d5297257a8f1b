/*
 * Lists GroupMemberBean entries in the ui_item_qunat layout, showing each member's remark name or
 * else the nickname, plus the avatar when a head URL exists. Taps on a row reach the inherited
 * mOnItemClickListener with the row's current adapter position.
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
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;

public class QunAtAdapter extends BaseAdapter<QunAtAdapter.QunAtHolder, GroupMemberBean> {

    public QunAtAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public QunAtHolder createVH(View itemView) {
        return new QunAtHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QunAtHolder holder, int i) {
        if (holder.getItemViewType() == 1) {
            final GroupMemberBean nb = mData.get(i);
            if (nb == null) return;
            // When Remarkname is empty, NickName is shown instead.
            TextUtil.setText(holder.tv_name,StringUtil.isEmpty(nb.Remarkname)?nb.NickName:nb.Remarkname);
            // Visibility is set on both branches because a recycled holder may still be hidden
            // from an earlier member that had no head URL.
            if(StringUtil.isEmpty(nb.HeadUrl)) {
                holder.iv_head.setVisibility(View.GONE);
            }else{
                holder.iv_head.setVisibility(View.VISIBLE);
                TextUtil.getImagePath(context,nb.HeadUrl,holder.iv_head,6);
            }

        }
    }
    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_qunat;
    }

    /**
     * Registers itself as the whole row's click listener in its constructor, so the handler is
     * attached once per holder rather than on every bind.
     */
    public class QunAtHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        public QunAtHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so it reflects insertions or removals since
            // binding; while an update is pending it can be RecyclerView.NO_POSITION.
            if (mOnItemClickListener!=null)
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
