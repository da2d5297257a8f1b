/*
 * Checks the conversation list on MainActivity's messages tab. The static helpers find the tab's
 * MessageFragment, reach its ConversationListLayout, send a text message through the IM SDK as
 * whoever is signed in, and tap a row of the latest popup menu by its text. Tests sign in one user
 * to send and then another to read, so the reader's list reflects what was sent. Rows fill in
 * after the IM answers, so each check waits for the row count before reading rows.
 */
package com.ixvafen.muliao.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.MainActivity;
import com.ixvafen.muliao.activity.PayAssistantActivity;
import com.ixvafen.muliao.activity.SearchMessageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1: the logged-in user's conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends TestEnv {

    /** The messages tab: MainActivity opens on it. */
    public static MessageFragment showMessages() {
        // Building MainActivity with setup opens it on the messages tab; idle runs work queued
        // during start-up before the fragments are searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        // Fails the test when no MessageFragment is among the activity's fragments.
        throw new AssertionError("no messages tab");
    }

    public static ConversationListLayout list(MessageFragment f) {
        // The list sits inside the fragment's ConversationLayout, reached through rootView.
        return ((ConversationLayout) f.rootView.findViewById(R.id.conversation_layout)).getConversationList();
    }

    static void sendText(String to, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // The message goes out as the user currently signed in to the IM SDK, with no callback, so
        // the caller cannot wait on the send itself.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
    }

    /** Taps the row of the latest popup menu whose text is label. */
    public static void clickMenu(String label) {
        // Only the application's newest popup window is searched, so this must follow the long
        // press that opened the menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView menu = popup.getContentView().findViewById(R.id.pop_menu_list);
        // When the content has no pop_menu_list child, the content view itself is taken as the
        // ListView.
        if (menu == null) {
            menu = (ListView) popup.getContentView();
        }
        // Gives the list a size before rows are built from its adapter.
        menu.measure(0, 0);
        menu.layout(0, 0, 400, 1000);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter rather than read from the screen, and matched
            // on any of their texts; the first match is clicked with its position as both position
            // and id.
            View row = menu.getAdapter().getView(i, null, menu);
            if (texts(row).contains(label)) {
                menu.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        // The row count in the message shows what the menu held.
        throw new AssertionError("no menu row " + label + " in " + menu.getAdapter().getCount());
    }

    @Test
    public void listShowsConversationsPinsAndDeletes() {
        User a = user("小安");
        User b = user("小北");
        // b signs in to send to a, then a signs in, so a's list shows one conversation with b.
        signIn(b);
        sendText(a.bean.UserCode, "晚上一起吃饭");
        signIn(a);

        MessageFragment f = showMessages();
        ConversationListLayout list = list(f);
        waitFor(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("小北"));
        assertTrue(row.toString(), row.contains("晚上一起吃饭"));
        // The row holds the sender's name, the last message and an unread count of 1.
        assertTrue(row.toString(), row.contains("1"));

        // long-press: pin, then the same menu offers unpin
        list.getChildAt(0).performLongClick();
        // Pinning and unpinning use the same long-press menu, whose row label switches to the
        // unpin string once the conversation is pinned.
        clickMenu(RuntimeEnvironment.getApplication().getString(R.string.chat_top));
        assertTrue(ConversationManagerKit.getInstance().isTopConversation(b.bean.UserCode));
        list.getChildAt(0).performLongClick();
        clickMenu(RuntimeEnvironment.getApplication().getString(R.string.quit_chat_top));
        assertFalse(ConversationManagerKit.getInstance().isTopConversation(b.bean.UserCode));

        // tap opens the chat with that user
        list.getChildAt(0).performClick();
        // The tap starts ChatActivity with a serialized ChatInfo under "chatInfo", naming b and a
        // C2C conversation.
        Intent chat = started(ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(b.bean.UserCode, info.getId());
        assertEquals(TIMConversationType.C2C, info.getType());

        list.getChildAt(0).performLongClick();
        // The row goes away once the list updates after the delete.
        clickMenu(RuntimeEnvironment.getApplication().getString(R.string.chat_delete));
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void payAssistantRowShowsBadgeAndOpensRecords() {
        User a = user("阿财");
        // The top-up alone gives the pay-assistant row an unread badge of 1.
        server.topUp(a.mobile, "88");
        signIn(a);
        MessageFragment f = showMessages();
        ConversationLayout layout = f.rootView.findViewById(R.id.conversation_layout);
        waitFor(() -> layout.getTv_zhifu_conversation_unread().getVisibility() == View.VISIBLE);
        assertEquals("1", layout.getTv_zhifu_conversation_unread().getText().toString());

        layout.getZhifuLayout().performClick();
        Intent next = started(PayAssistantActivity.class);
        // The records screen is built from the started intent and lists the top-up as a recharge,
        // with the seeded 88 shown as ￥88.00.
        PayAssistantActivity pay = Robolectric.buildActivity(PayAssistantActivity.class, next).setup().get();
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("充值成功"));
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥88.00"));
    }

    @Test
    public void searchEntryOpensSearch() {
        signIn(user("阿搜"));
        MessageFragment f = showMessages();
        // The search entry only starts SearchMessageActivity; started checks that class.
        f.rootView.findViewById(R.id.ll_search_message).performClick();
        started(SearchMessageActivity.class);
    }
}
