/*
 * Builds chat intents, opens ChatActivity under Robolectric, and reads or drives its ChatLayout
 * for tests. chatWith and groupChat put a ChatInfo under the "chatInfo" extra and a server id
 * under "id". open builds the activity and runs the main looper so posted work has finished before
 * the test reads it. The lookups all go through chatLayout, while launchNext and answer pass
 * intents and results between activities as the system would.
 */
package com.ixvafen.muliao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the chat screen as a user does, for every test that chats. */
public final class ChatScreen {

    private ChatScreen() {
    }

    /** The one-to-one chat intent as the app's lists build it (withId: with the peer's server id too). */
    public static Intent chatWith(User peer, boolean withId) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        // The chat id is the peer's UserCode; the server Id only travels in the optional "id"
        // extra.
        info.setId(peer.bean.UserCode);
        info.setChatName(peer.bean.NickName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info);
        return withId ? intent.putExtra("id", peer.bean.Id) : intent;
    }

    public static Intent groupChat(GroupBean g) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId(g.TeamCode);
        info.setChatName(g.Name);
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info).putExtra("id", g.Id);
    }

    public static ChatActivity open(Intent intent) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return chat;
    }

    public static ChatLayout chatLayout(ChatActivity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    public static String title(ChatActivity chat) {
        return chatLayout(chat).getTitleBar().getMiddleTitle().getText().toString();
    }

    /** Opens the "more" panel entry with this title. */
    public static void more(ChatActivity chat, String title) {
        ChatLayout layout = chatLayout(chat);
        // The entry can only be found once the more panel is open, so "+" is tapped first when the
        // title is not shown.
        if (viewWithText(layout.getInputLayout(), title) == null) {
            viewWithText(layout.getInputLayout(), "+").performClick();
        }
        ((View) viewWithText(layout.getInputLayout(), title).getParent()).performClick();
        idle();
    }

    /** The holder of the index-th message (0 = oldest). */
    public static MessageCustomHolder bubble(ChatActivity chat, int index) {
        MessageLayout list = chatLayout(chat).getMessageLayout();
        // Laying the list out on a tall 1080 by 5000 area makes its rows exist so their holders
        // can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Message index i sits at adapter position i + 1, one past position 0; count subtracts the
        // same single item.
        return (MessageCustomHolder) list.findViewHolderForAdapterPosition(index + 1);
    }

    public static int count(ChatActivity chat) {
        return chatLayout(chat).getMessageLayout().getAdapter().getItemCount() - 1;
    }

    public static <T extends Activity> T launchNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started nothing, and the next line fails if it started a different
        // class.
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Hands the screen started for result its answer, as the system does when it finishes. */
    public static void answer(Activity from, Activity started) {
        // Passes the original request with the started screen's result code and data back into
        // from, as its onActivityResult would receive them.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }
}
