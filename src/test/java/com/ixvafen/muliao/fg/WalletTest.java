/*
 * Drives the wallet screens under Robolectric against the test server from TestEnv. Each test
 * signs in a fresh user and seeds a balance, cards or a pay password through server and api calls.
 * It then clicks views and checks toasts, started activities and the balance the server reports
 * afterwards. Screens are built one at a time with Robolectric.buildActivity; where one screen
 * starts another, the test takes the started intent from the shadow, builds the next screen itself
 * and hands results back with receiveResult. Network answers arrive later, so checks wait with
 * waitFor or waitToast instead of reading views at once.
 */
package com.ixvafen.muliao.fg;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.AddCardActivity;
import com.ixvafen.muliao.activity.ChongZhiActivity;
import com.ixvafen.muliao.activity.MyCardActivity;
import com.ixvafen.muliao.activity.PayPasswordActivity;
import com.ixvafen.muliao.activity.QianBaoActivity;
import com.ixvafen.muliao.activity.TiXianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1-F5: wallet balance, recharge, withdraw, bank cards, pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends TestEnv {
    /**
     * Card number used when adding a card and when checking what the picker and card list show;
     * its last four digits, 1111, are what a list row displays.
     */
    static final String CARD = "4111111111111111";
    User me;

    /**
     * Runs before each test: a new user is created and signed in, so balances, cards and pay
     * passwords do not carry over between tests; TestEnv's throttle state for TiXianActivity is
     * also reset.
     */
    @Before
    public void signedIn() {
        me = user("钱包用户");
        signIn(me);
        resetThrottle(TiXianActivity.class);
    }

    @Test
    public void walletShowsBalanceAndOpensRecharge() {
        // Seeds the balance on the server before the screen is built, so its first wallet request
        // already sees 88.50.
        server.topUp(me.mobile, "88.50");
        QianBaoActivity a = Robolectric.buildActivity(QianBaoActivity.class).setup().get();
        // The balance arrives by network, so the test waits; the view shows the seeded amount with
        // a ￥ sign and two decimals.
        waitFor(() -> "￥88.50".equals(((TextView) a.findViewById(R.id.tv_yue)).getText().toString()));
        a.findViewById(R.id.ll_chongzhi).performClick();
        // getNextStartedActivity consumes the recorded intent; the recharge screen is only checked
        // here, not built.
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeByAlipayAnswersUnpaid() {
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
        // With no amount entered, submitting only toasts the missing-amount message.
        a.findViewById(R.id.tv_chongzhi).performClick();
        assertEquals("请输入充值的金额", toast());
        idle();
        // tv_2 is a preset amount that fills et_payMoney with 100, as checked next.
        a.findViewById(R.id.tv_2).performClick();
        idle();
        assertEquals("100", ((EditText) a.findViewById(R.id.et_payMoney)).getText().toString());
        a.findViewById(R.id.tv_chongzhi).performClick();
        // PayTask in the stubs answers every payment with the same unpaid status, so the app
        // reports failure and the server balance stays 0.00.
        waitToast("支付失败");
        assertEquals("0.00", server.balance(me.mobile));
    }

    @Test
    public void withdrawToPickedCardWithPayPassword() {
        // The withdraw needs a pay password; payPass sets 123456 for this user, and typePayPass
        // enters it later.
        payPass(me, "123456");
        server.topUp(me.mobile, "200");
        // Adds one card straight through the API, so the picker later lists exactly one entry.
        ok(api(me.token, "User/AddBank", "bankname", "招商银行", "bankaddress", "深圳", "bankdetail", "南山支行",
                "bankcode", CARD, "bankuser", "张三", "idcard", "110101199003071234", "mobile", "13800000000"));
        TiXianActivity t = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        // qianBaoBean is filled when the wallet answer arrives; until then the balance text is not
        // set.
        waitFor(() -> t.qianBaoBean != null);
        // The seeded 200 is shown as 200.00 inside the available-balance wording.
        assertEquals("可用余额200.00元", ((TextView) t.findViewById(R.id.tv_yue)).getText().toString());
        // channel: bank card
        t.findViewById(R.id.ll_account).performClick();
        idle();
        // The channel choice is a popup; its card row switches tv_name to the bank-card channel.
        popup().getContentView().findViewById(R.id.ll_card).performClick();
        assertEquals("银行卡", ((TextView) t.findViewById(R.id.tv_name)).getText().toString());
        // card picker
        t.findViewById(R.id.tv_set_card).performClick();
        // tv_set_card starts MyCardActivity for a result; Robolectric does not run it, so the test
        // builds the picker from the recorded intent.
        Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
        MyCardActivity m = Robolectric.buildActivity(MyCardActivity.class, pick).setup().get();
        waitFor(() -> m.adapter.mData.size() == 1);
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        m.recyclerView.measure(0, 0);
        m.recyclerView.layout(0, 0, 1080, 1920);
        m.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_layout).performClick();
        // Tapping a card makes the picker set result code 200, with the card in its result intent.
        assertEquals(200, shadowOf(m).getResultCode());
        // receiveResult looks up the request code of the original intent and calls
        // onActivityResult, which writes the card number into tv_card_Num.
        shadowOf(t).receiveResult(pick, 200, shadowOf(m).getResultIntent());
        assertEquals(CARD, ((TextView) t.findViewById(R.id.tv_card_Num)).getText().toString());
        idle();
        ((EditText) t.findViewById(R.id.et_money)).setText("100");
        // Clicking withdraw opens the pay-password prompt, which typePayPass fills.
        t.findViewById(R.id.tv_tixian).performClick();
        typePayPass("123456");
        waitToast("提现申请成功，请耐心等待");
        // 200 seeded minus 100 withdrawn leaves 100.00 on the server, and the screen finishes
        // after success.
        assertEquals("100.00", server.balance(me.mobile));
        assertTrue(t.isFinishing());
    }

    @Test
    public void withdrawChecksAndWrongPayPassword() {
        payPass(me, "123456");
        server.topUp(me.mobile, "50");
        TiXianActivity t = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        waitFor(() -> t.qianBaoBean != null);
        // Each click below fails in the app before a withdraw is sent: an empty amount, a lone
        // dot, more than the 50 balance, then a missing Alipay account.
        t.findViewById(R.id.tv_tixian).performClick();
        assertEquals("请输入提现金额", toast());
        idle();
        ((EditText) t.findViewById(R.id.et_money)).setText(".");
        // A lone dot counts as no amount, giving the same message as an empty field.
        t.findViewById(R.id.tv_tixian).performClick();
        assertEquals("请输入提现金额", toast());
        idle();
        ((EditText) t.findViewById(R.id.et_money)).setText("60");
        t.findViewById(R.id.tv_tixian).performClick();
        // 60 is more than the seeded 50.
        assertEquals("钱包余额不足", toast());
        idle();
        ((EditText) t.findViewById(R.id.et_money)).setText("20");
        t.findViewById(R.id.tv_tixian).performClick();
        // With a valid amount and no card picked, the Alipay account is required next.
        assertEquals("请输入支付宝账号", toast());
        idle();
        ((EditText) t.findViewById(R.id.et_al_account)).setText("zs@example.com");
        ((EditText) t.findViewById(R.id.et_al_name)).setText("张三");
        // Resets TestEnv's throttle state for TiXianActivity before the first click that is meant
        // to pass every check.
        resetThrottle(TiXianActivity.class);
        t.findViewById(R.id.tv_tixian).performClick();
        typePayPass("654321");
        // One wrong password leaves two tries and withdraws nothing, so the balance stays 50.00.
        waitToast("支付密码错误，还可输入2次");
        assertEquals("50.00", server.balance(me.mobile));

        // the wallet did not load (the session is gone): there is nothing to withdraw
        com.ixvafen.muliao.utils.UserUtil.setToken("expired");
        // With the stored token replaced, the wallet answer never fills qianBaoBean, so there is
        // nothing to wait for; settleCalls lets the pending calls end instead.
        TiXianActivity gone = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        settleCalls();
        // tv_all copies the whole balance into the amount, but with no wallet loaded the field
        // stays empty, and any typed amount then counts as more than the balance.
        gone.findViewById(R.id.tv_all).performClick();
        idle();
        assertEquals("", ((EditText) gone.findViewById(R.id.et_money)).getText().toString());
        ((EditText) gone.findViewById(R.id.et_money)).setText("20");
        gone.findViewById(R.id.tv_tixian).performClick();
        assertEquals("钱包余额不足", toast());
    }

    @Test
    public void withdrawWithoutPayPasswordOffersToSetOne() {
        // No payPass call here, so this user has no pay password.
        server.topUp(me.mobile, "50");
        TiXianActivity t = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        waitFor(() -> t.qianBaoBean != null);
        ((EditText) t.findViewById(R.id.et_money)).setText("20");
        ((EditText) t.findViewById(R.id.et_al_account)).setText("zs@example.com");
        ((EditText) t.findViewById(R.id.et_al_name)).setText("张三");
        t.findViewById(R.id.tv_tixian).performClick();
        // A missing pay password gives both a toast and a dialog, whose confirm button opens
        // PayPasswordActivity.
        waitToast("请先设置支付密码");
        assertEquals("您还未设置支付密码，请先完成设置！", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        dialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addCardAfterPayPasswordThenDelete() {
        payPass(me, "123456");
        MyCardActivity m = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // Adding a card first asks for the pay password; AddCardActivity starts only after the
        // check answers, hence the wait.
        m.findViewById(R.id.tv_add).performClick();
        typePayPass("123456");
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity on the
        // next line.
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals(AddCardActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // The add screen is built fresh rather than from the started intent, with no extras.
        AddCardActivity a = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_bank_user)).setText("张三");
        ((EditText) a.findViewById(R.id.et_idcard)).setText("110101199003071234");
        ((EditText) a.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) a.findViewById(R.id.et_bank_address)).setText("深圳");
        ((EditText) a.findViewById(R.id.et_bank_detail)).setText("南山支行");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800000000");
        // The card number is typed into a dialog, not into the screen; confirming copies it into
        // tv_bank_code.
        a.findViewById(R.id.tv_bank_code).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.bankNumEt)).setText(CARD);
        dialog().findViewById(R.id.sureTv).performClick();
        assertEquals(CARD, ((TextView) a.findViewById(R.id.tv_bank_code)).getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        waitToast("绑定成功");
        assertTrue(a.isFinishing());

        // A new list screen loads the bound card from the server; its row shows only the last four
        // digits of CARD.
        MyCardActivity list = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        waitFor(() -> list.adapter.mData.size() == 1);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        TextView last4 = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_card);
        assertEquals("1111", last4.getText().toString());
        // Deleting the row empties the adapter once the server answers.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        waitFor(() -> list.adapter.mData.isEmpty());
    }

    @Test
    public void addCardRefusesABadCardNumber() {
        AddCardActivity a = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_bank_user)).setText("张三");
        ((EditText) a.findViewById(R.id.et_idcard)).setText("110101199003071234");
        ((EditText) a.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800000000");
        a.findViewById(R.id.tv_bank_code).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.bankNumEt)).setText("4111111111111112");
        dialog().findViewById(R.id.sureTv).performClick();
        assertEquals("银行卡格式错误！", toast());
        assertTrue(dialog().isShowing());
        assertEquals("", text(a.findViewById(android.R.id.content), R.id.tv_bank_code));
        assertEquals(0, ok(api(me.token, "User/UserBankList")).getAsJsonArray().size());
    }

    @Test
    public void setPayPasswordWithSmsCode() {
        PayPasswordActivity p = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        assertEquals("设置支付密码", text(p.findViewById(android.R.id.content), R.id.tv_head));
        ((EditText) p.findViewById(R.id.et_tel)).setText(me.mobile);
        // The code request must succeed first; the test then reads the issued code from the server
        // instead of an SMS.
        p.findViewById(R.id.tv_code).performClick();
        waitToast("发送成功！");
        ((EditText) p.findViewById(R.id.et_code)).setText(server.smsCode(me.mobile, 3));
        ((EditText) p.findViewById(R.id.et_password)).setText("246810");
        ((EditText) p.findViewById(R.id.et_passwords)).setText("246810");
        idle();
        p.findViewById(R.id.tv_submit).performClick();
        waitToast("修改成功");
        assertTrue(p.isFinishing());
        // The server accepts the new password with code 200.
        assertEquals(200, api(me.token, "User/CheckPayPassWord", "paypassword", "246810").get("code").getAsInt());
    }

    @Test
    public void changePayPasswordAfterThreeWrongTries() {
        payPass(me, "123456");
        // Three wrong checks through the API use up the tries before the screen is opened.
        for (int i = 0; i < 3; i++) api(me.token, "User/CheckPayPassWord", "paypassword", "000000");
        MyCardActivity m = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        m.findViewById(R.id.tv_add).performClick();
        // The add button now shows the locked-out dialog instead of the pay-password prompt; it
        // appears after an answer, so the test waits for its content view.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null);
        assertEquals("您今日已经连续3次输错密码，无法继续输入，请前往修改密码！", text(dialog().getWindow().getDecorView(), R.id.tv_content));

        // PayPasswordActivity reads a Bundle under "data"; type "change" switches the heading to
        // the change-password title, while no extras gives the set-password title.
        Bundle change = new Bundle();
        change.putString("type", "change");
        PayPasswordActivity p = Robolectric.buildActivity(PayPasswordActivity.class, new Intent().putExtra("data", change)).setup().get();
        assertEquals("修改支付密码", text(p.findViewById(android.R.id.content), R.id.tv_head));
        ((EditText) p.findViewById(R.id.et_tel)).setText(me.mobile);
        p.findViewById(R.id.tv_code).performClick();
        waitToast("发送成功！");
        ((EditText) p.findViewById(R.id.et_code)).setText(server.smsCode(me.mobile, 3));
        ((EditText) p.findViewById(R.id.et_password)).setText("135790");
        ((EditText) p.findViewById(R.id.et_passwords)).setText("135790");
        idle();
        p.findViewById(R.id.tv_submit).performClick();
        waitToast("修改成功");
        // After the change, the new password passes the check even after the earlier lockout.
        assertEquals(200, api(me.token, "User/CheckPayPassWord", "paypassword", "135790").get("code").getAsInt());
    }

    @Test
    public void payPasswordChecksSendNothing() {
        PayPasswordActivity p = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        ((EditText) p.findViewById(R.id.et_tel)).setText(me.mobile);
        // Submitting with only the mobile fails on the empty password; each later click fixes one
        // field and fails on the next check, ending with the mismatched 246810 and 246801.
        p.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(shows(p, "密码不能为空"));
        ((EditText) p.findViewById(R.id.et_password)).setText("246810");
        idle();
        p.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(shows(p, "验证码不能为空"));
        ((EditText) p.findViewById(R.id.et_code)).setText("123456");
        ((EditText) p.findViewById(R.id.et_passwords)).setText("246801");
        idle();
        p.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(shows(p, "两次密码不一致"));
        // Once pending calls end, the server still reports no pay password, so none of the failed
        // submits set one.
        settleCalls();
        assertEquals(false, ok(api(me.token, "User/UserInfo")).getAsJsonObject().get("IsHavePayPassWord").getAsBoolean());
    }
}
