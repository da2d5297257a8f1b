// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.tencent.imsdk.LocalStore;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** Title bar (conversation_title), pay-assistant and service rows, then the live conversation list. */
public class ConversationLayout extends LinearLayout {

    public interface IOnConversionLayoutLoadFriends {
        void onLoadFinish();
    }

    private final ConversationListLayout conversationList;
    private final LinearLayout zhifuLayout;
    private final TextView zhifuUnread;
    private final TextView kefuLayout;
    private IOnConversionLayoutLoadFriends loadFriends;
    private boolean watching;

    private final Runnable storeWatcher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        TitleBarLayout titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.conversation_title);
        titleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        zhifuLayout = new LinearLayout(context);
        zhifuLayout.setGravity(Gravity.CENTER_VERTICAL);
        zhifuLayout.setBackgroundColor(Color.WHITE);
        zhifuLayout.setPadding(12 * dp, 14 * dp, 12 * dp, 14 * dp);
        TextView zhifuTitle = new TextView(context);
        zhifuTitle.setText("支付助手");
        zhifuTitle.setTextColor(Color.BLACK);
        zhifuLayout.addView(zhifuTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        zhifuUnread = new TextView(context);
        zhifuUnread.setTextColor(Color.WHITE);
        zhifuUnread.setBackgroundColor(Color.RED);
        zhifuUnread.setPadding(4 * dp, 0, 4 * dp, 0);
        zhifuUnread.setVisibility(GONE);
        zhifuLayout.addView(zhifuUnread);
        addView(zhifuLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        kefuLayout = new TextView(context);
        kefuLayout.setText("客服");
        kefuLayout.setTextColor(Color.BLACK);
        kefuLayout.setBackgroundColor(Color.WHITE);
        kefuLayout.setPadding(12 * dp, 14 * dp, 12 * dp, 14 * dp);
        addView(kefuLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnConversionLayoutLoadFriends(IOnConversionLayoutLoadFriends listener) {
        loadFriends = listener;
    }

    /** Loads the current user's conversations, keeps them live, then tells the host. */
    public void initDefault() {
        watch(true);
        refresh();
        if (loadFriends != null) {
            loadFriends.onLoadFinish();
        }
    }

    private void refresh() {
        conversationList.getAdapter().setData(ConversationManagerKit.getInstance().loadConversations());
    }

    private void watch(boolean on) {
        if (on && !watching) {
            LocalStore.addListener(storeWatcher);
        } else if (!on && watching) {
            LocalStore.removeListener(storeWatcher);
        }
        watching = on;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watch(true);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        watch(false);
        super.onDetachedFromWindow();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public View getZhifuLayout() {
        return zhifuLayout;
    }

    public View getKefuLayout() {
        return kefuLayout;
    }

    public TextView getTv_zhifu_conversation_unread() {
        return zhifuUnread;
    }

    /** Toggles the pin of the row; the list re-sorts. */
    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info.getId(), !info.isTop());
        refresh();
    }

    /** Removes the conversation and its local messages. */
    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info.getId(), info.isGroup());
        refresh();
    }
}
