/*
 * Renders the replies under one post as rich text built from DynamicBean.PicListBean entries, with
 * the names coloured and the user text HTML-escaped. A tap on a reply's ll_content sends an
 * android.intent.action.PINGLUN local broadcast to any receiver registered for that action. The
 * broadcast carries the post Id, the reply's author and the position stored at construction.
 * Whole-row taps go to BaseAdapter's item listener instead.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.utils.StringUtil;

public class CommentSonAdapter extends BaseAdapter<CommentSonAdapter.CommentSonHolder, DynamicBean.PicListBean> {
    /**
     * Post id that is copied into every PINGLUN broadcast.
     */
    public String Id;
    /**
     * Index given at construction and sent as the broadcast's position extra. It is not the row
     * index: the parameter of the same name in onBindViewHolder hides this field.
     */
    public int position;


    public CommentSonAdapter(Context context, String Id, int postion) {
        super(context);
        this.Id = Id;
        this.position = postion;
    }

    @Override
    public CommentSonHolder createVH(View itemView) {
        return new CommentSonHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentSonHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            final DynamicBean.PicListBean nb = mData.get(position);
            if (nb == null)
                return;
            String html = "";
            // An empty ToUserId gives "NickName：Content". Otherwise the row reads
            // "NickName回复ToNickName：Content". Both names are coloured #043E8C. The users' own
            // text is escaped, so it shows as typed.
            if (StringUtil.isEmpty(nb.ToUserId)) {
                html = "<font color='" + "#043E8C" + "'>" + TextUtils.htmlEncode(nb.NickName) + "：</font>" + TextUtils.htmlEncode(nb.Content);
            } else {
                html = "<font color='" + "#043E8C" + "'>" + TextUtils.htmlEncode(nb.NickName) + "</font>" + "回复" + "<font color='" + "#043E8C" + "'>" + TextUtils.htmlEncode(nb.ToNickName) + "：</font>" + TextUtils.htmlEncode(nb.Content);

            }
            // Html.fromHtml turns the font tags into coloured spans in tv_content.
            holder.tv_content.setText(Html.fromHtml(html));
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries id, touserid (the reply author's UserId), name and position. It goes
                    // only through LocalBroadcastManager, so it stays inside the app.
                    Intent intent = new Intent("android.intent.action.PINGLUN");
                    intent.putExtra("id", Id);
                    intent.putExtra("touserid", nb.UserId);
                    intent.putExtra("name", nb.NickName);
                    // The field is qualified with CommentSonAdapter.this because the method's
                    // position parameter hides it. The value sent is the construction-time index,
                    // not the tapped row.
                    intent.putExtra("position", CommentSonAdapter.this.position);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });

        }

    }


    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_comment_son;
    }

    /**
     * A whole-row tap forwards the live adapter position to BaseAdapter's listener. A tap on
     * ll_content is handled by the listener set during binding.
     */
    public class CommentSonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Nullable
        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        public CommentSonHolder(View itemView) {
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
