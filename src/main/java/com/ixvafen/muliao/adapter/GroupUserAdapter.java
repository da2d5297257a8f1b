/*
 * Binds group member rows, where each GroupMemberBean is either a real member or, depending on its
 * type string, an add or remove entry. Real members show their remark name or nickname and their
 * avatar. "jia" and "jian" entries show fixed icons labelled 添加 or 移除. Every entry then gets a
 * role badge from its creator and manager flags. Rows are read from mData at their own position,
 * and taps go to the base adapter's item click listener with that position.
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

/**
 * 群成员
 */

public class GroupUserAdapter extends BaseAdapter<GroupUserAdapter.GroupUserHolder, GroupMemberBean> {
    public GroupUserAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public GroupUserHolder createVH(View view) {
        return new GroupUserHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupUserHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                final GroupMemberBean nb = mData.get(position);
                if (nb == null) {
                    return;
                }

                // An empty type marks an ordinary member. A non-empty type other than "jia" or
                // "jian" sets neither name nor image, so the recycled row keeps its previous
                // content.
                if (StringUtil.isEmpty(nb.type)) {
                    TextUtil.setText(holder.tv_name, StringUtil.isEmpty(nb.Remarkname) ? nb.NickName : nb.Remarkname);
                    TextUtil.getImagePath(context, nb.HeadUrl, holder.iv_head, 1);
                } else if (nb.type.equals("jia")) {
                    holder.iv_head.setImageResource(R.mipmap.addmember);
                    holder.tv_name.setText("添加");
                } else if (nb.type.equals("jian")) {
                    holder.iv_head.setImageResource(R.mipmap.deletemember);
                    holder.tv_name.setText("移除");
                }
                // The creator flag takes precedence over the manager flag when both are set. The
                // check also runs for add and remove entries, so their flags must be false to keep
                // the badge hidden.
                if (mData.get(position).IsTeamCreater) {
                    holder.memberStatusTv.setVisibility(View.VISIBLE);
                    holder.memberStatusTv.setText("群主");
                } else if (mData.get(position).IsTeamManager) {
                    holder.memberStatusTv.setVisibility(View.VISIBLE);
                    holder.memberStatusTv.setText("群管理员");
                } else {
                    // Hiding the badge explicitly clears one left over from a recycled holder.
                    holder.memberStatusTv.setVisibility(View.GONE);
                }
                break;
        }
    }


    public class GroupUserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        /*成员身份*/
        @Nullable
        @Bind(R.id.memberStatusTv)
        TextView memberStatusTv;

        public GroupUserHolder(View itemView) {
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
        return R.layout.ui_item_group_people;
    }

}
