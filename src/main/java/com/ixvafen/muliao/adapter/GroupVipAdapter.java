/*
 * Lists a group's owner and managers from UserBean rows in the project's BaseAdapter, showing head
 * image, remark name or nickname, and a role label. A manager row shows a delete icon that opens a
 * confirmation popup. Confirming passes the delete icon view, the team id and that row's user id
 * to the shared GroupVipPresenter's RemoveManager. The footer is switched off in the constructor,
 * so the list holds only member rows.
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

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.GroupVipPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.widget.dialog.DeleteMemberDialog;

public class GroupVipAdapter extends BaseAdapter<GroupVipAdapter.GroupVipHolder, UserBean> {
    public GroupVipPresenter groupVipPresenter;
    /**
     * Set once in the constructor and passed unchanged to every RemoveManager call made from any
     * row.
     */
    public String teamid;
    public GroupVipAdapter(Context context,GroupVipPresenter groupVipPresenter,String teamid) {
        super(context);
        this.groupVipPresenter=groupVipPresenter;
        this.teamid=teamid;
        setShowFooter(false);
    }

    @Override
    public GroupVipHolder createVH(View view) {
        return new GroupVipHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupVipHolder holder, int position) {
        // Only rows of view type 1 are filled in; any other view type the base adapter produces is
        // left as inflated.
        if (holder.getItemViewType() == 1) {
            final UserBean item = mData.get(position);
            if (item == null) return;
            TextUtil.getImagePath(this.context, item.HeadUrl, holder.iv_head, 6);
            // An empty RemarkName falls back to NickName, so a member without a remark still gets
            // a visible name.
            TextUtil.setText(holder.memberNameTv, StringUtil.isEmpty(item.RemarkName) ? item.NickName : item.RemarkName);
            // The creator check runs first, so a user flagged as both creator and manager gets the
            // creator label and a hidden delete icon, and cannot be removed from here.
            if (mData.get(position).IsTeamCreater) {
                holder.memberStatusTv.setTextColor(Color.parseColor("#FFFE5D5D"));
                holder.memberStatusTv.setText("群主");
                holder.iv_delete.setVisibility(View.INVISIBLE);
            }else if(mData.get(position).IsTeamManager){
                holder.memberStatusTv.setTextColor(Color.parseColor("#FF69ADFD"));
                holder.memberStatusTv.setText("群管理员");
                holder.iv_delete.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so it always captures the item this recycled
            // holder currently shows rather than an earlier one.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(context).asCustom(new DeleteMemberDialog(context, "移除", "您确定要移除该管理员么？", new DeleteMemberDialog.IOnbuttonClick() {
                        @Override
                        public void onSure() {
                            // Runs only after the user confirms in the popup; the delete icon view
                            // goes along with the team and user ids.
                            groupVipPresenter.RemoveManager(holder.iv_delete,teamid,item.UserId);
                        }
                    })).show();
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_all_group_people;
    }



    public class GroupVipHolder extends RecyclerView.ViewHolder {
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

        public GroupVipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
