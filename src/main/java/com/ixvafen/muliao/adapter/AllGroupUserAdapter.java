/*
 * Lists group members with avatar, display name and a coloured role label. Taps on the delete icon
 * and on the avatar go to the IOnItemViewClick callback given at construction, identified by row
 * position. The role is checked as creator first, then manager, then plain member, and the
 * creator's row hides its delete icon.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class AllGroupUserAdapter extends BaseAdapter<AllGroupUserAdapter.GroupUserHolder, GroupMemberBean> {

    private IOnItemViewClick mOnItemViewClick;

    public AllGroupUserAdapter(Context context, IOnItemViewClick mOnItemViewClick) {
        super(context);
        setShowFooter(false);
        this.mOnItemViewClick = mOnItemViewClick;
    }

    @Override
    public GroupUserHolder createVH(View view) {
        return new GroupUserHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupUserHolder holder, int position) {
        // Only view type 1 rows are filled.
        if (holder.getItemViewType() == 1) {
            GroupMemberBean member = mData.get(position);
            if (member == null) {
                return;
            }
            TextUtil.getImagePath(context, member.HeadUrl, holder.iv_head, 6);
            // The remark name is shown when it is set; otherwise the nickname is.
            TextUtil.setText(holder.memberNameTv, StringUtil.isEmpty(member.Remarkname) ? member.NickName : member.Remarkname);
            // Creator is tested before manager, so a member with both flags is labelled creator.
            if (mData.get(position).IsTeamCreater) {
                holder.memberStatusTv.setTextColor(Color.parseColor("#FFFE5D5D"));
                holder.memberStatusTv.setText("群主");
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                holder.iv_delete.setVisibility(View.INVISIBLE);
            } else if (mData.get(position).IsTeamManager) {
                holder.memberStatusTv.setTextColor(Color.parseColor("#FF69ADFD"));
                holder.memberStatusTv.setText("群管理员");
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.memberStatusTv.setTextColor(Color.parseColor("#FF9B9B9B"));
                holder.memberStatusTv.setText("群成员");
                holder.iv_delete.setVisibility(View.VISIBLE);
            }
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; mOnItemViewClick must be
                    // non-null, since it is called without a check.
                    mOnItemViewClick.onDeleteClick(position);
                }
            });
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClick.onHeaderClick(position);
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_all_group_people;
    }

    public class GroupUserHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.iv_delete)
        ImageView iv_delete;
        @Nullable
        @Bind(R.id.memberNameTv)
        TextView memberNameTv;
        @Nullable
        @Bind(R.id.memberStatusTv)
        TextView memberStatusTv;

        public GroupUserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the row's position in mData.
     */
    public interface IOnItemViewClick {
        void onDeleteClick(int position);

        void onHeaderClick(int position);
    }

}
