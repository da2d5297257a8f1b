/*
 * Robolectric tests drive the message-search screen, the group @-member picker and the
 * customer-service list as real activities, against users, friendships and groups that the TestEnv
 * helpers create. Each test builds its fixtures first (user, friends, team), signs one user in,
 * builds the activity and waits for its asynchronous load. It then acts on the screen and asserts
 * on rendered row texts, toasts or the intent the screen starts next. The shared search helper
 * must set the text and focus before it fires the IME search action.
 */
package com.ixvafen.muliao.activity;

import com.ixvafen.muliao.ChatScreen;
import com.ixvafen.muliao.TestEnv;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.network.Net;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 customer service and C7 search and the @-member list. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndServiceTest extends TestEnv {

    /**
     * Types the query, focuses the box and fires the keyboard's search action. The final idle()
     * runs the queued work, so the result rows or the toast exist before the caller asserts.
     */
    static void search(SearchMessageActivity s, String text) {
        s.et_search_message.setText(text);
        s.et_search_message.requestFocus();
        shadowOf(s).setCurrentFocus(s.et_search_message); // Robolectric keeps the focused view apart
        s.et_search_message.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void searchFindsFriendsByNameOrRemarkAndGroupsByName() {
        User a = user("搜索者");
        User b = user("被搜者");
        friends(a, b);
        team(a, "搜索群", b);
        as(a);
        // The remark is set on the server as user a before a signs in, so the friend list the
        // screen loads already carries it.
        call(Net.getService().SetBeiZhuNickName(b.bean.Id, "老同学", "s"));
        signIn(a);
        SearchMessageActivity s = Robolectric.buildActivity(SearchMessageActivity.class).setup().get();
        // One friend plus one group makes two entries; searching before both load would search an
        // incomplete list.
        waitFor(() -> s.list.size() == 2);

        search(s, "老同学");
        // A search by remark still finds b, and the row shows b's own nickname.
        assertTrue(texts(s.recyclerView).contains("被搜者"));
        search(s, "搜索群");
        List<String> rows = texts(s.recyclerView);
        // A group-name query returns the group row and drops the friend row, so results are
        // filtered per entry.
        assertTrue(rows.toString(), rows.contains("搜索群") && !rows.contains("被搜者"));
        // Part of b's name finds nothing, so a query must match a whole name or remark, not a
        // substring.
        search(s, "被搜");
        assertEquals("未搜索到相关消息", ShadowToast.getTextOfLatestToast());
        search(s, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foundFriendOpensTheirChat() {
        User a = user("找人者");
        User b = user("被找者");
        friends(a, b);
        signIn(a);
        SearchMessageActivity s = Robolectric.buildActivity(SearchMessageActivity.class).setup().get();
        // Waits until the single friend is loaded before searching.
        waitFor(() -> s.list.size() == 1);
        search(s, "被找者");
        click(row(s.recyclerView, "被找者"));
        Intent next = started(ChatActivity.class);
        ChatInfo info = (ChatInfo) next.getSerializableExtra("chatInfo");
        assertEquals(b.id, next.getStringExtra("id"));
        // The chat is keyed by the friend's code, with a C2C conversation type; the friend's id
        // travels separately in the "id" extra.
        assertEquals(b.code + " 被找者 " + TIMConversationType.C2C, info.getId() + " " + info.getChatName() + " " + info.getType());
    }

    @Test
    public void atListPutsAllMembersFirstAndLeavesOutSelf() {
        User a = user("艾特主");
        User b = user("艾特员");
        friends(a, b);
        GroupBean g = team(a, "艾特群", b);
        signIn(a);
        QunAtActivity at = Robolectric.buildActivity(QunAtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QunAtActivity.class).putExtra("teamid", g.Id)).setup().get();
        // Two entries: the all-members row plus b. The signed-in owner a is not listed.
        waitFor(() -> at.adapter.mData.size() == 2);
        List<String> rows = texts(at.recyclerView);
        assertEquals("全体成员", rows.get(0));
        assertTrue(rows.contains("艾特员") && !rows.contains("艾特主"));
    }

    @Test
    public void serviceListOpensTheServiceChat() {
        User a = user("求助者");
        signIn(a);
        KeFuActivity kefu = Robolectric.buildActivity(KeFuActivity.class).setup().get();
        waitFor(() -> texts(kefu.recyclerView).contains("在线客服"));
        // The first row is the online-service entry whose text the wait above checked.
        kefu.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(kefu).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("在线客服", ((ChatInfo) next.getSerializableExtra("chatInfo")).getChatName());
        assertTrue(next.getBooleanExtra("isKefu", false));
        // Builds the chat screen from the started intent, so the service greeting and the
        // scrolling notice can be checked on it.
        ChatActivity chat = ChatScreen.open(next);
        waitFor(() -> ChatActivityTest.shown(chat).contains("您好，我是在线客服，请问有什么可以帮您？"));
        waitFor(() -> chat.ll_marquee.getVisibility() == View.VISIBLE); // the newest notice rolls above the chat
        // Sending a message in the service chat shows it in the same list as the greeting.
        ChatActivityTest.type(chat, "你好，我要咨询");
        assertTrue(ChatActivityTest.shown(chat).contains("你好，我要咨询"));
    }
}
