// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** One message row: avatar, sender nick (groups) and a clickable content frame in the bubble. */
public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public final ImageView avatar;
    public final TextView nick;
    private final FrameLayout contentFrame;
    private final LinearLayout column;
    public MessageInfo info;

    public MessageCustomHolder(Context context) {
        super(new LinearLayout(context));
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = (LinearLayout) itemView;
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(6 * dp, 0, 6 * dp, 0);
        nick = new TextView(context);
        nick.setTextSize(12);
        column.addView(nick);
        contentFrame = new FrameLayout(context);
        contentFrame.setClickable(true);
        column.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts the avatar on the sender's side: right for own messages. */
    public void layout(boolean self, int avatarW, int avatarH) {
        LinearLayout row = (LinearLayout) itemView;
        row.removeAllViews();
        row.setGravity(self ? Gravity.END : Gravity.START);
        column.setGravity(self ? Gravity.END : Gravity.START);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarW, avatarH);
        if (self) {
            row.addView(column);
            row.addView(avatar, lp);
        } else {
            row.addView(avatar, lp);
            row.addView(column);
        }
        contentFrame.removeAllViews();
        contentFrame.setOnClickListener(null);
        contentFrame.setClickable(true);
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    @Override
    public void addMessageContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentFrame.addView(view);
    }
}
