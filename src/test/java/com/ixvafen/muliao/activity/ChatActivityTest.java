/*
 * Robolectric tests of the one-to-one chat screen, driven through its real views. A user sends
 * text, the conversation list shows it, and the peer logs in through the login screen and reads
 * it. Other tests open the screen from a code alone, reopen it for another friend, or give it
 * blank text. Each test builds users and friendships through TestEnv helpers, signs one in, and
 * opens ChatActivity from an intent made by chatWith. GroupChatTest reuses the static type and
 * shown helpers, so changing them affects both classes.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.fragment.MessageFragment;
import com.ixvafen.muliao.fragment.MessageFragmentTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.ixvafen.muliao.ChatScreen.*;
import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C2: one-to-one text chat between two users. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends TestEnv {

    /** Types text into the chat's input and presses its send button. */
    static void type(ChatActivity chat, String text) {
        // The send button is found by its label "发送" inside the input layout, not by id. idle()
        // then runs the posted work so the message is on screen before the caller asserts.
        ChatLayout layout = chatLayout(chat);
        layout.getInputLayout().getTextInput().setText(text);
        viewWithText(layout.getInputLayout(), "发送").performClick();
        idle();
    }

    static List<String> shown(ChatActivity chat) {
        // Callers only search this list with contains, so the order of items is never asserted.
        return texts(chatLayout(chat).getMessageLayout());
    }

    @Test
    public void textReachesTheFriendAfterHeLogsIn() {
        User a = user("张三");
        User b = user("李四");
        friends(a, b);
        signIn(a);

        ChatActivity chat = open(chatWith(b, true));
        type(chat, "明天见");
        assertTrue(shown(chat).toString(), shown(chat).contains("明天见"));
        // Sending clears the input, so an empty string is expected afterwards.
        assertEquals("", chatLayout(chat).getInputLayout().getTextInput().getText().toString());

        // A's own list has the conversation with its last message
        MessageFragment own = MessageFragmentTest.showMessages();
        ConversationListLayout ownList = ((ConversationLayout) own.rootView.findViewById(R.id.conversation_layout)).getConversationList();
        // The list fills asynchronously; waitFor polls until A's single conversation row exists.
        waitFor(() -> ownList.getChildCount() == 1);
        assertTrue(texts(ownList.getChildAt(0)).contains("明天见"));

        // B logs in on the login screen: unread in the list, then the chat shows it
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // B signs in with its mobile number and the password "123456". The UserCode assertion
        // below fails if that login did not go through as B.
        login.et_username.setText(b.mobile);
        login.et_password.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        started(MainActivity.class);
        assertEquals(b.bean.UserCode, com.ixvafen.muliao.utils.UserUtil.getUser().UserCode);
        MessageFragment messages = MessageFragmentTest.showMessages();
        ConversationListLayout list = ((ConversationLayout) messages.rootView.findViewById(R.id.conversation_layout)).getConversationList();
        waitFor(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        // The row must carry both the last text and an unread count of "1", since B has not opened
        // the chat yet.
        assertTrue(row.toString(), row.contains("明天见") && row.contains("1"));
        list.getChildAt(0).performClick();
        // Tapping the row records an intent for ChatActivity; the activity is built from that
        // intent and must load the earlier message.
        ChatActivity bChat = open(started(ChatActivity.class));
        waitFor(() -> shown(bChat).contains("明天见"));
    }

    @Test
    public void chatOpenedWithCodeOnlyResolvesTheFriendAndShowsRemarkTitle() {
        User a = user("王五");
        User b = user("赵六");
        friends(a, b);
        as(a);
        // The remark "小赵" is stored for B before A signs in, so the chat title must show it rather
        // than B's own nickname.
        call(com.ixvafen.muliao.network.Net.getService().SetBeiZhuNickName(b.bean.Id, "小赵", "s"));
        signIn(a);
        ChatActivity chat = open(chatWith(b, false));
        // With false passed to chatWith, the test waits for the activity to settle on B's Id and
        // load userBean before checking anything.
        waitFor(() -> b.bean.Id.equals(chat.getId()));
        waitFor(() -> chat.userBean != null);
        assertTrue(chat.userBean.IsFriend);
        assertEquals("小赵", chatLayout(chat).getTitleBar().getMiddleTitle().getText().toString());
    }

    /** A chat screen brought back for another friend acts on that friend: the title icon opens his profile. */
    @Test
    public void reopenedForAnotherFriendOpensHisProfile() {
        User a = user("甲"), b = user("乙"), c = user("丙");
        friends(a, b);
        friends(a, c);
        signIn(a);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chatWith(b, true)).setup();
        waitFor(() -> chat.get().userBean != null);
        // newIntent hands the second intent to the same activity instance. clearStarted drops
        // intents recorded so far, so started() sees only the one the title icon launches.
        chat.newIntent(chatWith(c, true));
        clearStarted();
        click(chat.get(), R.id.page_title_right_icon);
        assertEquals(c.id, started(OtherInfoActivity.class).getStringExtra("userId"));
    }

    @Test
    public void emptyTextSendsNothing() {
        User a = user("空白");
        User b = user("对方");
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        type(chat, "   ");
        // Three spaces must add no message; the adapter's item count is expected to stay at
        // exactly one.
        assertEquals(0, chatLayout(chat).getMessageLayout().getAdapter().getItemCount() - 1);
    }
}
