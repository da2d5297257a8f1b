/*
 * Robolectric tests of group chats. They cover members exchanging and mentioning, an avatar
 * opening a profile, "@" picking a member, muting hiding the input for plain members, finding a
 * group from its code alone, and text commands answered by the server. Groups are made with
 * team(owner, name, members), and settings are changed through Net calls before the chat is
 * opened. signIn switches the acting user between the steps of one test, and chat helpers come
 * from ChatActivityTest and ChatScreen.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.view.View;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.fragment.MessageFragmentTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import static com.ixvafen.muliao.ChatScreen.*;
import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5: group chat among members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends TestEnv {

    @Test
    public void membersChatAndMentionFromAvatar() {
        User a = user("群主甲");
        User b = user("成员乙");
        friends(a, b);
        GroupBean g = team(a, "周末群", b);

        signIn(a);
        ChatActivity chat = open(groupChat(g));
        // The title carries the group name followed by "(2)", matching the owner and one member;
        // waiting for it means the group data has loaded.
        waitFor(() -> "周末群(2)".equals(title(chat)));
        ChatActivityTest.type(chat, "大家好");
        assertTrue(ChatActivityTest.shown(chat).contains("大家好"));

        // B was picked at creation and never opened the chat: the group's row and its unread message are there
        signIn(b);
        ConversationListLayout list = MessageFragmentTest.list(MessageFragmentTest.showMessages());
        waitFor(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        // B's row must hold the group name, A's text and an unread count of "1", even though B
        // never opened the chat.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("周末群", "大家好", "1")));
        ChatActivity bChat = open(groupChat(g));
        waitFor(() -> ChatActivityTest.shown(bChat).contains("大家好"));
        assertEquals(View.VISIBLE, chatLayout(bChat).getInputLayout().getVisibility());
        // long-press the sender's avatar: "@ name" goes into the input
        bubble(bChat, 0).avatar.performLongClick();
        idle();
        // A long press on the sender's avatar inserts "@ ", the sender's nick and two spaces,
        // exactly as asserted.
        assertEquals("@ 群主甲  ", chatLayout(bChat).getInputLayout().getTextInput().getText().toString());
    }

    /** The owner taps the avatar of a member who is no friend: the profile offers no adding from a chat. */
    @Test
    public void avatarOfAMemberWhoIsNoFriendOffersNoAdding() {
        User a = user("头像主");
        User b = user("头像员");
        GroupBean g = team(a, "头像群", b);
        // The DelFriend request with B's id runs before anyone signs in, so the group is left with
        // a member who is no friend of A.
        ok(api(a.token, "User/DelFriend", "friendid", b.id));
        signIn(b);
        ChatActivityTest.type(open(groupChat(g)), "在吗");
        signIn(a);
        ChatActivity chat = open(groupChat(g));
        // The wait also covers mGroupBean so that the avatar click acts on loaded group data.
        waitFor(() -> ChatActivityTest.shown(chat).contains("在吗") && chat.mGroupBean != null);
        bubble(chat, 0).avatar.performClick();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, started(OtherActivity.class)).setup().get();
        assertTrue(shows(other, "头像员"));
        assertEquals(View.GONE, other.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void typingAtPicksAMemberIntoTheInput() {
        User a = user("艾特甲");
        User b = user("艾特乙");
        GroupBean g = team(a, "点名群", b);
        signIn(a);
        ChatActivity chat = open(groupChat(g));
        waitFor(() -> "点名群(2)".equals(title(chat)));
        // Typing "@" alone starts QunAtActivity for result, with the group's Id as "teamid".
        chatLayout(chat).getInputLayout().getTextInput().setText("@");
        Intent req = started(QunAtActivity.class);
        assertEquals(g.Id, req.getStringExtra("teamid"));
        QunAtActivity at = Robolectric.buildActivity(QunAtActivity.class, req).setup().get();
        // Both members are listed before B's row is clicked. answer hands the pick back, and the
        // input becomes "@", the nick and one space.
        waitFor(() -> at.adapter.mData.size() == 2);
        click(row(at.recyclerView, "艾特乙"));
        answer(chat, at);
        assertEquals("@艾特乙 ", chatLayout(chat).getInputLayout().getTextInput().getText().toString());
    }

    @Test
    public void mutedGroupHidesInputForPlainMembersOnly() {
        User a = user("禁言主");
        User b = user("禁言员");
        friends(a, b);
        GroupBean g = team(a, "安静群", b);
        as(a);
        // The stop-talk setting is applied before either member opens the chat.
        call(Net.getService().SetTeamStopTalk(g.Id, 0, "s"));

        signIn(b);
        ChatActivity bChat = open(groupChat(g));
        waitFor(() -> bChat.findViewById(R.id.ll_jinyan).getVisibility() == View.VISIBLE);
        // For B the ll_jinyan banner shows and the input is INVISIBLE, so it still takes its
        // space; for the owner below, the banner is GONE and the input VISIBLE.
        assertEquals(View.INVISIBLE, chatLayout(bChat).getInputLayout().getVisibility());

        signIn(a);
        ChatActivity aChat = open(groupChat(g));
        waitFor(() -> "安静群(2)".equals(title(aChat)));
        assertEquals(View.GONE, aChat.findViewById(R.id.ll_jinyan).getVisibility());
        assertEquals(View.VISIBLE, chatLayout(aChat).getInputLayout().getVisibility());
    }

    @Test
    public void chatOpenedWithGroupCodeOnlyFindsTheGroup() {
        User a = user("码主");
        User b = user("码员");
        friends(a, b);
        GroupBean g = team(a, "代码群", b);
        signIn(a);
        Intent intent = groupChat(g);
        // Removing "id" leaves the activity only the ChatInfo, from which it must find the group's
        // Id.
        intent.removeExtra("id");
        ChatActivity chat = open(intent);
        waitFor(() -> g.Id.equals(chat.getId()));
        waitFor(() -> "代码群(2)".equals(title(chat)));
    }

    @Test
    public void textCommandAsksTheServerForTheMembersFigures() {
        User a = user("查询主");
        User b = user("查询员");
        friends(a, b);
        GroupBean g = team(a, "账目群", b);
        // server.topUp credits B with "12", which the reply shows as 12.00 for both the balance
        // and the total.
        server.topUp(b.mobile, "12");
        signIn(b);
        ChatActivity bChat = open(groupChat(g));
        waitFor(() -> "账目群(2)".equals(title(bChat)));
        // the server's answer comes into the group as a message
        ChatActivityTest.type(bChat, "查余额");
        // idleFor advances the main looper clock by one second so delayed work runs. The server's
        // reply then arrives as a group message that also contains "在线客服".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ChatActivityTest.shown(bChat).contains("查询员 余额:12.00元 总流水:12.00元"));
        assertTrue(ChatActivityTest.shown(bChat).contains("在线客服"));
        // B has left on the server meanwhile: the query it sends is refused with the server's reason
        as(b);
        call(Net.getService().OutTeamSelf(g.Id, "s"));
        // After B has left, B's "查" still appears locally, but the server refuses it and its
        // reason comes as a toast.
        ChatActivityTest.type(bChat, "查");
        assertTrue(ChatActivityTest.shown(bChat).contains("查"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "您不是该群成员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
