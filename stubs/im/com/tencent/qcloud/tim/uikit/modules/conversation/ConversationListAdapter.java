// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rows: avatar, title, last message, time and unread badge; pinned rows are shaded. */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    private final ConversationListLayout list;
    private final List<ConversationInfo> data = new ArrayList<>();
    private List<TIMFriend> timFriends;

    ConversationListAdapter(ConversationListLayout list) {
        this.list = list;
    }

    public void setData(List<ConversationInfo> infos) {
        data.clear();
        data.addAll(infos);
        for (ConversationInfo info : data) {
            info.setTimFriends(timFriends);
        }
        notifyDataSetChanged();
    }

    /** Friend remarks used as titles, now and on later reloads. */
    public void setTimFriends(List<TIMFriend> friends) {
        timFriends = friends;
    }

    public ConversationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder h = new Holder(parent.getContext());
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = h.getAdapterPosition();
                if (list.itemClickListener != null && pos >= 0) {
                    list.itemClickListener.onItemClick(v, pos, data.get(pos));
                }
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = h.getAdapterPosition();
                if (list.itemLongClickListener != null && pos >= 0) {
                    list.itemLongClickListener.OnItemLongClick(v, pos, data.get(pos));
                }
                return true;
            }
        });
        return h;
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        ConversationInfo info = data.get(position);
        h.itemView.setBackgroundColor(info.isTop() ? 0xFFF0F0F0 : Color.WHITE);
        h.title.setTextSize(list.topTextSize);
        h.title.setText(info.getTitle());
        h.summary.setText(info.getLastMessage() == null ? "" : info.getLastMessage().getSummary());
        // The time always shows only hours and minutes, even for older messages, whereas TUIKit's
        // conversation rows format the time relative to the current day.
        h.time.setText(info.getLastMessage() == null ? ""
                : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(info.getLastMessage().getMsgTime() * 1000)));
        h.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        h.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        if (info.getIconUrl() == null || info.getIconUrl().isEmpty()) {
            h.avatar.setImageDrawable(new ColorDrawable(0xFFBBBBBB));
        } else {
            Glide.with(h.itemView.getContext()).load(info.getIconUrl()).into(h.avatar);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title, summary, time, unread;

        Holder(Context context) {
            super(new LinearLayout(context));
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
            avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(10 * dp, 0, 10 * dp, 0);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setSingleLine();
            summary = new TextView(context);
            summary.setSingleLine();
            middle.addView(title);
            middle.addView(summary);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextSize(12);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(4 * dp, 0, 4 * dp, 0);
            right.addView(time);
            right.addView(unread);
            row.addView(right);
        }
    }
}
