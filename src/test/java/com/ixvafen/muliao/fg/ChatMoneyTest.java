/*
 * Drives money flows started from a chat's "more" panel under Robolectric: a transfer, one-to-one
 * and group red packets, and picking a collected item into the chat. Each flow opens the chat,
 * picks a panel entry, runs the screen it starts, types the pay password and waits for that screen
 * to finish, after which answer hands its result back to the chat and the new bubble is checked.
 * The server helper tops up wallets, supplies SMS codes and reports balances as two-decimal
 * strings, so each step's effect on money is checked on the server. Senders need a pay password,
 * set by payPass.
 */
package com.ixvafen.muliao.fg;

import static com.ixvafen.muliao.ChatScreen.*;
import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.CollectActivity;
import com.ixvafen.muliao.activity.GroupRedPackageActivity;
import com.ixvafen.muliao.activity.HandOutRedPackageActivity;
import com.ixvafen.muliao.activity.ZhuanZhangActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.network.Net;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F6 transfer, F8 red-packet claim and G3 collection picking, all from the chat's "more" panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoneyTest extends TestEnv {

    /**
     * Gives the user the pay password 123456 through the same SMS flow the app uses; as makes the
     * direct service calls run with that user's token.
     */
    void payPass(User a) {
        as(a);
        // The SMS is requested first so the server has a code for smsCode to return.
        call(Net.getService().SendSetPayPassSms(0));
        call(Net.getService().SetPayPassWord(server.smsCode(a.mobile, 3), "123456"));
    }

    /** The view with this id in the latest shown dialog (the popups show in one), or null. */
    static View inDialog(int id) {
        android.app.Dialog d = dialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    @Test
    public void transferShowsInBothChats() {
        User a = user("转账甲");
        User b = user("收款乙");
        friends(a, b);
        payPass(a);
        // A balance of 20, so the later request of 30 is refused and 3 goes through.
        server.topUp(a.mobile, "20");
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        more(chat, "转账");
        ZhuanZhangActivity z = launchNext(chat, ZhuanZhangActivity.class);
        // The wallet answer has to arrive before the balance check on the amount can run.
        waitFor(() -> z.qianBaoBean != null);
        resetThrottle(ZhuanZhangActivity.class);
        ((EditText) z.findViewById(R.id.tv_content)).setText("30");
        z.findViewById(R.id.tv_zhuan).performClick();
        // Thirty is above the balance of 20, so the transfer is refused before any password is
        // asked.
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) z.findViewById(R.id.tv_content)).setText("3");
        ((EditText) z.findViewById(R.id.et_shuoming)).setText("车费");
        z.findViewById(R.id.tv_zhuan).performClick();
        // Transferring 3 leaves the sender 20 - 3 = 17.00 and gives the receiver 3.00.
        typePayPass("123456");
        waitFor(z::isFinishing);
        // Hands the finished transfer screen's result back to the chat, which then sends the
        // bubble.
        answer(chat, z);
        waitFor(() -> count(chat) == 1);
        assertTrue(texts(bubble(chat, 0).itemView).contains("已转账3元"));
        assertEquals("17.00", server.balance(a.mobile));
        assertEquals("3.00", server.balance(b.mobile));

        signIn(b);
        ChatActivity bChat = open(chatWith(a, true));
        waitFor(() -> count(bChat) == 1);
        // The receiver's bubble shows both the amount received and the note.
        assertTrue(texts(bubble(bChat, 0).itemView).containsAll(java.util.Arrays.asList("已收到3元", "车费")));
    }

    /** a sends a balance packet into the one-to-one chat through the "余额红包" entry. */
    private ChatActivity sendPacket(User a, User b, String amount) {
        // Assumes the sender already has the pay password 123456 and enough balance, and that the
        // chat starts empty, since it waits for exactly one bubble.
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        more(chat, "余额红包");
        HandOutRedPackageActivity h = launchNext(chat, HandOutRedPackageActivity.class);
        ((EditText) h.findViewById(R.id.et_amount)).setText(amount);
        h.findViewById(R.id.tv_send).performClick();
        typePayPass("123456");
        waitFor(h::isFinishing);
        answer(chat, h);
        waitFor(() -> count(chat) == 1);
        return chat;
    }

    @Test
    public void friendClaimsAPacketOnceFromTheBubble() {
        User a = user("红包甲");
        User b = user("红包乙");
        friends(a, b);
        payPass(a);
        server.topUp(a.mobile, "20");
        // A packet of 5 from a balance of 20 leaves 15.00.
        ChatActivity aChat = sendPacket(a, b, "5");
        assertTrue(texts(bubble(aChat, 0).itemView).contains("余额红包"));
        assertEquals("15.00", server.balance(a.mobile));

        signIn(b);
        ChatActivity bChat = open(chatWith(a, true));
        waitFor(() -> count(bChat) == 1);
        // Tapping the receiver's bubble opens a dialog whose open button claims the packet.
        bubble(bChat, 0).getContentFrame().performClick();
        waitFor(() -> inDialog(R.id.tv_chai) != null);
        inDialog(R.id.tv_chai).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5.00", server.balance(b.mobile));
        // After the claim the packet's detail screen is started.
        assertEquals(GroupRedPackageActivity.class.getName(), shadowOf(bChat).getNextStartedActivity().getComponent().getClassName());

        // a second look shows it claimed, with no open button
        ChatActivity again = open(chatWith(a, true));
        waitFor(() -> count(again) == 1);
        bubble(again, 0).getContentFrame().performClick();
        waitFor(() -> inDialog(R.id.tv_beizhu) != null
                && "红包已抢过".equals(((android.widget.TextView) inDialog(R.id.tv_beizhu)).getText().toString()));
        assertEquals(View.INVISIBLE, inDialog(R.id.tv_chai).getVisibility());
        assertEquals("5.00", server.balance(b.mobile));

        // the sender's own packet opens the detail directly
        signIn(a);
        ChatActivity own = open(chatWith(b, true));
        waitFor(() -> count(own) == 1);
        bubble(own, 0).getContentFrame().performClick();
        // The sender's tap starts the detail screen without an open dialog.
        waitFor(() -> shadowOf(own).peekNextStartedActivity() != null);
        Intent detail = shadowOf(own).getNextStartedActivity();
        assertEquals(GroupRedPackageActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void groupMemberClaimsAGroupPacket() {
        User a = user("群红包甲");
        User b = user("群红包乙");
        User c = user("群红包丙");
        friends(a, b);
        friends(a, c);
        payPass(a);
        server.topUp(a.mobile, "20");
        GroupBean g = team(a, "抢红包群", b, c);
        for (User m : new User[]{b, c}) {
            signIn(m);
            open(groupChat(g)); // the chat stand-in counts a member in once it has opened the group
        }
        signIn(a);
        ChatActivity chat = open(groupChat(g));
        // The title counts three members only once both others have opened the group chat, so
        // every member is counted before the packet is sent.
        waitFor(() -> title(chat).equals("抢红包群(3)"));
        more(chat, "余额红包");
        HandOutRedPackageActivity h = launchNext(chat, HandOutRedPackageActivity.class);
        // In a group chat the packet screen forwards to the group packet screen for a result; that
        // screen is built from the forwarded intent and its result is later handed back by hand.
        Intent started = shadowOf(h).getNextStartedActivityForResult().intent;
        com.ixvafen.muliao.activity.SendGroupRedPackageActivity s =
                Robolectric.buildActivity(com.ixvafen.muliao.activity.SendGroupRedPackageActivity.class, started).setup().get();
        waitFor(() -> s.qianBaoBean != null);
        ((EditText) s.findViewById(R.id.et_money)).setText("4");
        ((EditText) s.findViewById(R.id.et_number)).setText("1");
        shadowOf(s).setCurrentFocus(s.findViewById(R.id.et_number)); // the field the user typed in last
        s.findViewById(R.id.tv_send).performClick();
        idle();
        ((EditText) popup().getContentView().findViewById(R.id.et_password)).setText("123456");
        waitFor(s::isFinishing);
        shadowOf(h).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        waitFor(h::isFinishing);
        answer(chat, h);
        waitFor(() -> count(chat) == 1);

        signIn(b);
        ChatActivity bChat = open(groupChat(g));
        waitFor(() -> title(bChat).equals("抢红包群(3)"));
        waitFor(() -> count(bChat) >= 1);
        // The packet is the newest bubble, so the last one is tapped.
        bubble(bChat, count(bChat) - 1).getContentFrame().performClick();
        waitFor(() -> inDialog(R.id.tv_chai) != null);
        inDialog(R.id.tv_chai).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // One share of 4 leaves the sender 20 - 4 = 16.00 and gives the claimer 4.00.
        assertEquals("16.00", server.balance(a.mobile));
        assertEquals("4.00", server.balance(b.mobile));

        // the only share is gone: the next member sees it emptied, with no open button
        signIn(c);
        ChatActivity cChat = open(groupChat(g));
        waitFor(() -> count(cChat) >= 1);
        bubble(cChat, count(cChat) - 1).getContentFrame().performClick();
        waitFor(() -> inDialog(R.id.tv_beizhu) != null
                && "红包已抢光".equals(((android.widget.TextView) inDialog(R.id.tv_beizhu)).getText().toString()));
        assertEquals(View.INVISIBLE, inDialog(R.id.tv_chai).getVisibility());
        // The later member's balance stays at 0.00.
        assertEquals("0.00", server.balance(c.mobile));
    }

    @Test
    public void collectedPictureIsPickedIntoTheChat() {
        User a = user("收藏甲");
        User b = user("收藏乙");
        friends(a, b);
        as(a);
        // One collected picture is stored on the server before the chat is opened, so the list
        // holds exactly one item.
        call(Net.getService().Collection(server.url() + "files/none.png", 0));
        signIn(a);
        ChatActivity chat = open(chatWith(b, true));
        more(chat, "收藏");
        CollectActivity c = launchNext(chat, CollectActivity.class);
        waitFor(() -> c.adapter.mData.size() == 1);
        c.findViewById(R.id.tv_edit).performClick();
        // Confirming with nothing picked is refused with a toast.
        assertEquals("请选择一个收藏！", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.RecyclerView list = c.findViewById(R.id.recycle_view);
        // The list is measured and laid out at a full-screen size so the view holder for position
        // 0 exists to be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        idle();
        c.findViewById(R.id.tv_edit).performClick();
        // The collect screen returns the chat's collect request code as its result code.
        assertEquals(ChatActivity.REQUEST_CODE_COLLECT, shadowOf(c).getResultCode());
        answer(chat, c);
        waitFor(() -> count(chat) == 1);
        assertNotNull(bubble(chat, 0).itemView.findViewById(R.id.iv_collect));
    }

    /**
     * Starts with a balance of 10 and no pay password set.
     */
    @Test
    public void transferChecksAmountAndPayPassword() {
        User a = user("转出甲");
        User b = user("转入乙");
        friends(a, b);
        server.topUp(a.mobile, "10");
        signIn(a);
        // Built directly with the receiver's id; the wait also covers the receiver's name being
        // loaded.
        ZhuanZhangActivity z = Robolectric.buildActivity(ZhuanZhangActivity.class, new Intent().putExtra("id", b.bean.Id)).setup().get();
        waitFor(() -> z.qianBaoBean != null && "转入乙".equals(((android.widget.TextView) z.findViewById(R.id.tv_name)).getText().toString()));
        resetThrottle(ZhuanZhangActivity.class);
        z.findViewById(R.id.tv_zhuan).performClick();
        // Both an empty amount and a lone dot are refused as having no amount.
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) z.findViewById(R.id.tv_content)).setText(".");
        z.findViewById(R.id.tv_zhuan).performClick();
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) z.findViewById(R.id.tv_content)).setText("5");
        z.findViewById(R.id.tv_zhuan).performClick();
        // Without a pay password, the tap shows a toast and a dialog asking the user to set one.
        waitFor(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(viewWithText(dialog().getWindow().getDecorView(), "您还未设置支付密码，请先完成设置！"));
        dialog().dismiss();
        idle();

        payPass(a);
        as(a);
        resetThrottle(ZhuanZhangActivity.class);
        z.findViewById(R.id.tv_zhuan).performClick();
        typePayPass("654321");
        // A wrong password is refused with a toast counting the tries left; the screen stays and
        // the balance is unchanged at 10.00.
        waitFor(() -> "支付密码错误，还可输入2次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!z.isFinishing());
        assertEquals("10.00", server.balance(a.mobile));

        // a tap refused before the password dialog opens does not change the amount it transfers
        dialog().dismiss();
        resetThrottle(ZhuanZhangActivity.class);
        ((EditText) z.findViewById(R.id.tv_content)).setText("4");
        // A valid amount of 4 opens the password dialog.
        z.findViewById(R.id.tv_zhuan).performClick();
        idle();
        ((EditText) z.findViewById(R.id.tv_content)).setText("50");
        z.findViewById(R.id.tv_zhuan).performClick();
        // The second tap, with 50, is refused for the balance, yet the open dialog still transfers
        // the earlier 4, leaving 10 - 4 = 6.00.
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        typePayPass("123456");
        waitFor(z::isFinishing);
        assertEquals("6.00", server.balance(a.mobile));
    }
}
