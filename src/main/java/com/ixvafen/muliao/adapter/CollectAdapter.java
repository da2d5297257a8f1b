/*
 * Lists saved CollectBean entries in item_collect2_layout and wires each row's controls to
 * actions. The mode field type decides whether each row shows a selection marker or the right-hand
 * delete area. Taps on iv_select keep a single selected entry across mData, and taps on the image
 * go to BaseAdapter's item listener. Tapping tv_del, or confirming the popup opened by a long
 * press, asks collectPresenter to delete the entry by its Id. Tapping the content area starts a
 * download through ImageUtils when an id was given and no local file exists yet.
 */
package com.ixvafen.muliao.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.CollectBean;
import com.ixvafen.muliao.presenter.CollectPresenter;
import com.ixvafen.muliao.utils.ImageUtils;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.widget.dialog.ConfirmPopup;

import java.io.File;

public class CollectAdapter extends BaseAdapter<CollectAdapter.CollectHolder, CollectBean> {

    /**
     * Created by createLocalBroadcastManager, which the constructor runs, and registered with
     * broadcastManager for the FASONGTUPIAN action.
     */
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;
    public CollectPresenter collectPresenter;
    /**
     * When this is empty, taps on content_layout do nothing. Otherwise they can start a download.
     */
    public String id;
    /**
     * A value of 1 shows selectLayout and hides rightLayout on every row. Any other value does the
     * reverse.
     */
    public int type;
    /**
     * Used only to call showDialog before a download starts.
     */
    public CollectActivity activity;

    public CollectAdapter(Context context, CollectPresenter collectPresenter, String id, int type, CollectActivity activity) {
        super(context);
        this.collectPresenter = collectPresenter;
        this.id = id;
        this.type = type;
        this.activity = activity;
        //创建本地广播
        createLocalBroadcastManager(context);
        super.setShowFooter(false);
    }

    @Override
    public CollectHolder createVH(View itemView) {
        return new CollectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CollectHolder holder, final int position) {
        // Only type-1 rows are bound. A null entry returns before any view is touched.
        if (holder.getItemViewType() == 1) {
            final CollectBean nb = mData.get(position);
            if (nb == null)
                return;
            if (type == 1) {
                holder.selectLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
            } else {
                holder.selectLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
            }
            TextUtil.setText(holder.tv_time, nb.CreateDate);
            // Type 0 hides the iv_play overlay. Every other Type value shows it.
            if (nb.Type == 0) {
                holder.iv_play.setVisibility(View.GONE);
            } else {
                holder.iv_play.setVisibility(View.VISIBLE);
            }
            TextUtil.getImagePath(context, nb.Content, holder.iv_image, 6);

            // Each bind redraws the marker from isSelected, so the marker stays correct when rows
            // are recycled or rebound.
            if (nb.isSelected) {
                holder.iv_select.setImageResource(R.mipmap.xuanze_1);
            } else {
                holder.iv_select.setImageResource(R.mipmap.xuanze_0);
            }
            // The click reports the position captured when the row was bound.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }

                }
            });
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two long-press confirmations below make the same call with tv_del and
                    // nb.Id, so all three delete paths end up in one presenter method.
                    collectPresenter.CollectionDel(holder.tv_del, nb.Id);

                }
            });
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag on every entry before setting the tapped one, so at most one
                    // entry is selected. For example, with three entries and entry 0 selected,
                    // tapping entry 2 leaves only entry 2 set. notifyDataSetChanged then rebinds
                    // every row so each marker is redrawn.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).isSelected = false;
                    }
                    mData.get(position).isSelected = true;
                    notifyDataSetChanged();
                }
            });
            holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press only opens a ConfirmPopup, and deletion waits for its confirm
                    // callback. Returning true consumes the press, so no ordinary click follows
                    // it.
                    new XPopup.Builder(context)
                            .asCustom(new ConfirmPopup(context, "您要删除该收藏么！", new ConfirmPopup.IOnConfirmClick() {
                                @Override
                                public void onClick() {
                                    collectPresenter.CollectionDel(holder.tv_del, nb.Id);
                                }
                            }))
                            .show();
                    return true;
                }
            });
            holder.content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no id set, the tap is ignored.
                    if (StringUtil.isEmpty(id)) {
                    } else {
                        //判断是否已经下载
                        File file = new File(ImageUtils.getImagenPath(nb.Content));
                        if (file.exists()) {
                            //已下载，不做处理
                        } else {
                            // The dialog is shown before ImageUtils.setImageBitmap is asked to
                            // fetch Content. The 1 is passed through unchanged.
                            activity.showDialog();
                            ImageUtils.setImageBitmap(nb.Content, 1);
                        }
                    }
                }
            });

            // Same confirm-then-delete flow as the image long press, so a long press on either
            // area removes the same entry.
            holder.content_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new XPopup.Builder(context)
                            .asCustom(new ConfirmPopup(context, "您要删除该收藏么！", new ConfirmPopup.IOnConfirmClick() {
                                @Override
                                public void onClick() {
                                    collectPresenter.CollectionDel(holder.tv_del, nb.Id);
                                }
                            }))
                            .show();
                    return true;
                }
            });
        }

    }


    /**
     * 创建广播
     *
     * @param ct
     */
    public void createLocalBroadcastManager(Context ct) {
        // LocalBroadcastManager delivers only in-process broadcasts sent through that manager, so
        // the receiver hears nothing from other apps.
        broadcastManager = LocalBroadcastManager.getInstance(ct);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FASONGTUPIAN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the path and suolue extras on every delivery. The switch then matches the
                // one action that the filter admits.
                String path = intent.getStringExtra("path");
                String suolue = intent.getStringExtra("suolue");
                switch (intent.getAction()) {
                    case "android.intent.action.FASONGTUPIAN":
                        break;
                }
            }
        };
        //注册广播,监听不同类型的事件
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_collect2_layout;
    }

    /**
     * No row-level click listener is set here. Clicks are wired per view in onBindViewHolder
     * instead.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.tv_from)
        TextView tv_from;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.iv_play)
        ImageView iv_play;
        @Nullable
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Nullable
        @Bind(R.id.content_layout)
        LinearLayout content_layout;
        @Nullable
        @Bind(R.id.selectLayout)
        RelativeLayout selectLayout;
        @Nullable
        @Bind(R.id.iv_select)
        ImageView iv_select;
        @Nullable
        @Bind(R.id.rightLayout)
        LinearLayout rightLayout;


        public CollectHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields. Any id missing from the layout leaves its
            // @Nullable field null.
            ButterKnife.bind(this, itemView);
        }
    }
}
