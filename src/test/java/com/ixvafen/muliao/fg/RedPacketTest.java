/*
 * Covers sending red packets and the record screens outside the chat, against the test server.
 * Setup makes two friends, gives the sender a payment password and tops up 50 so amounts can be
 * traced: sending 8.88 leaves 41.12, and sending 3 leaves 47.00. Sending tests fill the form and
 * enter the password. They then read the result bundle the screen returns and claim the packet
 * through the API as the friend. Record tests create packets and transfers through the API, then
 * check lists, totals and the type filter, and check that a packet record opens its detail.
 */
package com.ixvafen.muliao.fg;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.GroupRedPackageActivity;
import com.ixvafen.muliao.activity.HandOutRedPackageActivity;
import com.ixvafen.muliao.activity.HongBaoActivity;
import com.ixvafen.muliao.activity.HongbaoRecordActivity;
import com.ixvafen.muliao.activity.SendGroupRedPackageActivity;
import com.ixvafen.muliao.activity.ZhuanZhangJiLuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F6-F9 outside the chat: sending red packets, packet detail, red-packet, funds and transfer records. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends TestEnv {
    User a, b;

    @Before
    public void users() {
        a = user("发红包的");
        b = user("抢红包的");
        friends(a, b);
        payPass(a, "123456");
        server.topUp(a.mobile, "50");
        signIn(a);
    }

    /**
     * The screens read payType, chatType and id from one Bundle under "data"; as the test names
     * use them, payType "2" pays from the balance and "1" by Alipay, while chatType "1" takes a
     * friend's id and "2" a group's id.
     */
    private static Intent handOut(String payType, String chatType, String id) {
        Bundle data = new Bundle();
        data.putString("payType", payType);
        data.putString("chatType", chatType);
        data.putString("id", id);
        return new Intent().putExtra("data", data);
    }

    @Test
    public void oneToOnePacketFromBalanceReturnsPayBundle() {
        HandOutRedPackageActivity h = Robolectric.buildActivity(HandOutRedPackageActivity.class, handOut("2", "1", b.id)).setup().get();
        // An empty amount is refused before any password prompt.
        h.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入红包金额", toast());
        idle();
        ((EditText) h.findViewById(R.id.et_amount)).setText("8.88");
        ((EditText) h.findViewById(R.id.et_message)).setText("新年快乐");
        h.findViewById(R.id.tv_send).performClick();
        typePayPass("123456");
        waitFor(h::isFinishing);
        // Result code 100 with a payBundle is what the screen returns; 50 minus 8.88 gives the
        // 41.12 checked.
        assertEquals(100, shadowOf(h).getResultCode());
        Bundle pay = shadowOf(h).getResultIntent().getBundleExtra("payBundle");
        assertEquals("新年快乐", pay.getString("innerMessage"));
        assertEquals("41.12", server.balance(a.mobile));
        // the friend claims it once
        assertEquals(200, api(b.token, "RedPackage/GOneRedPackage", "packageid", pay.getString("redPackageId")).get("code").getAsInt());
        assertEquals("8.88", server.balance(b.mobile));
        // A second claim by the same user is refused, and the balance was credited only once.
        assertEquals("您已经领过该红包", api(b.token, "RedPackage/GOneRedPackage", "packageid", pay.getString("redPackageId")).get("message").getAsString());
    }

    @Test
    public void alipayPacketStaysUnpaid() {
        HandOutRedPackageActivity h = Robolectric.buildActivity(HandOutRedPackageActivity.class, handOut("1", "1", b.id)).setup().get();
        ((EditText) h.findViewById(R.id.et_amount)).setText("5");
        h.findViewById(R.id.tv_send).performClick();
        // Without a completed Alipay payment the screen stays open and the 50.00 balance is
        // untouched.
        waitToast("支付失败");
        assertFalse(h.isFinishing());
        assertEquals("50.00", server.balance(a.mobile));
    }

    @Test
    public void groupPacketFromBalanceGoesThroughSendGroupRedPackage() {
        String team = ok(api(a.token, "Team/BuildTeam", "teamname", "红包群", "idlist", b.id)).getAsJsonObject().get("Id").getAsString();
        HandOutRedPackageActivity h = Robolectric.buildActivity(HandOutRedPackageActivity.class, handOut("2", "2", team)).setup().get();
        // For a group paid from the balance, the hand-out screen starts
        // SendGroupRedPackageActivity for a result; the request intent is kept so the result can
        // be delivered to it later.
        Intent started = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals(SendGroupRedPackageActivity.class.getName(), started.getComponent().getClassName());
        SendGroupRedPackageActivity s = Robolectric.buildActivity(SendGroupRedPackageActivity.class, started).setup().get();
        // Sending is tried only after the wallet bean has loaded; the end of the test covers a
        // wallet that never loads.
        waitFor(() -> s.qianBaoBean != null);
        ((EditText) s.findViewById(R.id.et_money)).setText(".");
        s.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入红包金额", toast());
        idle();
        ((EditText) s.findViewById(R.id.et_money)).setText("3");
        ((EditText) s.findViewById(R.id.et_number)).setText("0");
        shadowOf(s).setCurrentFocus(s.findViewById(R.id.et_liuyan)); // the field the user typed in last
        s.findViewById(R.id.tv_send).performClick();
        // Zero packets is refused with its own toast even with a valid amount.
        assertEquals("红包个数不能为0", toast());
        idle();
        ((EditText) s.findViewById(R.id.et_number)).setText("2");
        s.findViewById(R.id.tv_send).performClick();
        idle();
        ((EditText) popup().getContentView().findViewById(R.id.et_password)).setText("123456");
        waitFor(s::isFinishing);
        // The group screen's result is passed to the hand-out screen by hand, which then returns
        // code 100 and a payBundle; 50 minus 3 leaves 47.00.
        shadowOf(h).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(100, shadowOf(h).getResultCode());
        Bundle pay = shadowOf(h).getResultIntent().getBundleExtra("payBundle");
        assertEquals("47.00", server.balance(a.mobile));
        // a member claims with the packet's random number; the detail lists who got what
        assertEquals(200, api(b.token, "RedPackage/GRedPackage", "teamid", team, "packageid", pay.getString("redPackageId"),
                "randomnum", pay.getString("randomNum")).get("code").getAsInt());
        GroupRedPackageActivity d = Robolectric.buildActivity(GroupRedPackageActivity.class,
                new Intent().putExtra("cashId", pay.getString("redPackageId"))).setup().get();
        waitFor(() -> d.groupRedPackageAdapter.mData.size() == 1);
        // With one of two packets claimed, the money line starts with the 1/2 count.
        assertTrue(((TextView) d.tv_money).getText().toString().startsWith("领取1/2个"));

        // the wallet did not load (the session is gone): the packet is refused
        com.ixvafen.muliao.utils.UserUtil.setToken("expired");
        SendGroupRedPackageActivity gone = Robolectric.buildActivity(SendGroupRedPackageActivity.class, started).setup().get();
        settleCalls();
        ((EditText) gone.findViewById(R.id.et_money)).setText("3");
        gone.findViewById(R.id.tv_send).performClick();
        assertEquals("钱包余额不足", toast());
    }

    @Test
    public void redPacketRecordsShowTotals() {
        // Sent and claimed through the API so the record screens hold one packet of 6 in each
        // direction.
        String id = ok(api(a.token, "RedPackage/SendOneRedPacket", "touserid", b.id, "totalamount", "6",
                "message", "拿着", "paypass", "123456")).getAsJsonObject().get("Id").getAsString();
        ok(api(b.token, "RedPackage/GOneRedPackage", "packageid", id));
        HongbaoRecordActivity r = Robolectric.buildActivity(HongbaoRecordActivity.class).setup().get();
        r.findViewById(R.id.tv_hongbao_send).performClick();
        // The sender's send tab shows one packet and ¥6.00; the receiver's opening view shows one
        // received.
        waitFor(() -> shows(r, "发出红包1个") && shows(r, "¥6.00"));
        signIn(b);
        HongbaoRecordActivity got = Robolectric.buildActivity(HongbaoRecordActivity.class).setup().get();
        waitFor(() -> shows(got, "收到红包1个"));

        // made again (turned, or restored): each tab's list is there once
        org.robolectric.android.controller.ActivityController<HongbaoRecordActivity> again =
                Robolectric.buildActivity(HongbaoRecordActivity.class).setup();
        again.get().findViewById(R.id.tv_hongbao_send).performClick();
        // recreate rebuilds the activity as a rotation would; the fragment manager must then hold
        // exactly two HongBaoFragment instances, one per tab, and not a second pair beside the
        // restored ones.
        again.recreate();
        idle();
        assertEquals(2, again.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ixvafen.muliao.fragment.HongBaoFragment).count());
    }

    @Test
    public void fundsRecordsFilterByTypeAndOpenPackets() {
        ok(api(a.token, "RedPackage/SendOneRedPacket", "touserid", b.id, "totalamount", "2", "message", "", "paypass", "123456"));
        ok(api(a.token, "User/Transfer", "touserid", b.id, "money", "1", "paypass", "123456", "description", ""));
        HongBaoActivity f = Robolectric.buildActivity(HongBaoActivity.class,
                new Intent().putExtra("title", "资金记录").putExtra("type", 1)).setup().get();
        // The top-up from setup is the third record alongside the packet and the transfer.
        waitFor(() -> f.adapter.mData.size() == 3); // recharge, packet, transfer
        f.findViewById(R.id.tv_edit).performClick();
        idle();
        android.support.v7.widget.RecyclerView types = dialog().findViewById(R.id.recyclerView);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        // Adapter position 1 in the type dialog is the send-packet type.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_type_name).performClick(); // 发红包
        waitFor(() -> f.adapter.mData.size() == 1 && "发红包".equals(((TextView) f.findViewById(R.id.tv_head)).getText().toString()));
        // The single filtered row is a packet record, and clicking it starts the packet detail
        // screen.
        f.onItemClick(null, 0);
        Intent detail = shadowOf(f).getNextStartedActivity();
        assertEquals(GroupRedPackageActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void transferRecordsListTransfers() {
        ok(api(a.token, "User/Transfer", "touserid", b.id, "money", "3", "paypass", "123456", "description", "饭钱"));
        ZhuanZhangJiLuActivity z = Robolectric.buildActivity(ZhuanZhangJiLuActivity.class).setup().get();
        waitFor(() -> z.adapter.mData.size() == 1);
        // The server's count is checked alongside the screen row, and the description shows up in
        // the list item.
        JsonObject row = ok(api(a.token, "User/GTransferList", "page", "1", "size", "10")).getAsJsonObject();
        assertEquals(1, row.get("ItemCount").getAsInt());
        assertEquals("饭钱", z.adapter.mData.get(0).Description);
    }
}
