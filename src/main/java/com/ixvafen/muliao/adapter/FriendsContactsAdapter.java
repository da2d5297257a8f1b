/*
 * Binds contact beans to rows showing name and number, with a letter header only on the first row
 * of each letter. The first row is found by scanning mData from the top, so the list must already
 * be grouped by topc for each header to land at the top of its group.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.utils.TextUtil;

/**
 * The phone's contacts, one row per number (name and number), under letter headers.
 */
public class FriendsContactsAdapter extends BaseAdapter<FriendsContactsAdapter.ContactHolder, FriendBean> {

    public FriendsContactsAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // Rows of any other view type are left unbound.
        if (holder.getItemViewType() != 1) {
            return;
        }
        FriendBean bean = mData.get(position);
        // A row shows its header only when it is the first row with that letter. For example, with
        // topc values A, A, B, the headers show at rows 0 and 2.
        boolean first = position == getPositionForSection(bean.topc.charAt(0));
        holder.tv_index.setVisibility(first ? View.VISIBLE : View.GONE);
        TextUtil.setText(holder.tv_index, bean.topc);
        TextUtil.setText(holder.tv_name, bean.RemarkName);
        TextUtil.setText(holder.tv_tel, bean.Tel);
    }

    /** The first row under the letter, or -1. */
    public int getPositionForSection(int section) {
        // A linear scan runs on every bind. Only the upper-cased first character of each topc is
        // compared with section as a char code.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).topc.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ContactHolder createVH(View itemView) {
        return new ContactHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_contacts;
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_name;
        TextView tv_tel;

        public ContactHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            tv_name = view.findViewById(R.id.tv_name);
            tv_tel = view.findViewById(R.id.tv_tel);
        }
    }
}
