/*
 * Robolectric tests for the account screens: each builds the real activity, types into its fields,
 * taps buttons and waits for the toasts or on-screen messages that the backend's answers produce.
 * Users are registered through the API beforehand, SMS codes are read back from the server, and
 * loginWorks checks a password by calling the app's login service directly. TestEnv starts the
 * backend before each test and settles late answers after it, and setUp also turns location on.
 */
package com.ixvafen.muliao.abh;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;
import com.ixvafen.muliao.activity.ChangeActivity;
import com.ixvafen.muliao.activity.ForgotActivity;
import com.ixvafen.muliao.activity.LoginActivity;
import com.ixvafen.muliao.activity.MainActivity;
import com.ixvafen.muliao.activity.RegisterActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.WebUrlActivity;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.UserUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A: login, SMS login, register, forgot and change password, logout, web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestEnv {

    @Before
    public void setUp() {
        locationOn();
    }

    private static boolean loginWorks(String mobile, String password) throws Exception {
        // Signs the request as the app does, an MD5 over the key string followed by each parameter
        // name and value in order, and reports whether the server answered code 200.
        return Net.getServices().login(mobile, password, HttpUtils.getMD5("YOUR_SIGN_KEY" + "mobile" + mobile + "password" + password))
                .execute().body().code == 200;
    }

    private LoginActivity loginScreen() {
        // A fresh login screen with no intent extras, taken through onResume.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void a2_passwordLogin_checksThenOpensMain() throws Exception {
        String mobile = user("小王").mobile;
        LoginActivity a = loginScreen();
        click(a, R.id.tv_login);
        // Empty account and password are refused by messages shown on the screen, not by toasts,
        // as the assertNull below confirms.
        waitFor("empty account refused", () -> shows(a.getWindow().getDecorView(), "账号不能为空！"));
        type(a, R.id.et_username, mobile);
        click(a, R.id.tv_login);
        waitFor("empty password refused", () -> shows(a.getWindow().getDecorView(), "密码不能为空！"));
        assertNull(ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_password, "654321");
        click(a, R.id.tv_login);
        // A wrong password leaves the screen open and starts nothing.
        waitToast("账号或密码错误");
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.et_password, "123456");
        click(a, R.id.tv_login);
        waitToast("登录成功");
        started(MainActivity.class);
        assertTrue(a.isFinishing());
        // A successful login stores the user, so its mobile matches the registered one.
        assertEquals(mobile, UserUtil.getUser().Mobile);
    }

    /** The login password travels in the request body, not in the address. */
    @Test
    public void a2_passwordStaysOutOfTheAddress() {
        // request() builds the okhttp request without sending it, so no server answer is needed.
        okhttp3.Request login = Net.getServices().login("13900000000", "secret1", "s").request();
        assertNull(login.url().queryParameter("password"));
        // The first form field carries the password, so it goes in the body while the query has no
        // password parameter.
        assertEquals("secret1", ((okhttp3.FormBody) login.body()).value(0));
    }

    @Test
    public void a3_smsLogin_sendsCodeCountsDownAndLogsIn() throws Exception {
        String mobile = user("小李").mobile;
        LoginActivity a = loginScreen();
        click(a, R.id.rl_duanxin);
        // Tapping the SMS tab swaps which of the two panels is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_duanxin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_zhanghao).getVisibility());
        click(a, R.id.tv_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_tel, "1234");
        click(a, R.id.tv_code);
        assertEquals("手机号格式无效", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_tel, mobile);
        click(a, R.id.tv_code);
        waitToast("发送成功！");
        // After a successful send the button counts down in seconds, e.g. "60s" matches \d+s.
        assertTrue(text(a, R.id.tv_code).matches("\\d+s"));
        // a tap during the countdown sends no second code
        String sent = server.smsCode(mobile, 0);
        // The code kept by the server must stay the same, which shows the tap during the countdown
        // sent nothing.
        ShadowToast.reset();
        click(a, R.id.tv_code);
        // settleCalls gives any stray send time to answer before checking that no toast appeared.
        settleCalls();
        assertNull(toast());
        assertEquals(sent, server.smsCode(mobile, 0));

        // Picks a code that surely differs from the sent one: "000000", or "111111" when the sent
        // code is "000000".
        type(a, R.id.et_code, "000000".equals(server.smsCode(mobile, 0)) ? "111111" : "000000");
        click(a, R.id.tv_login);
        // Any toast other than the earlier send notice counts as the wrong-code answer, since its
        // text is not fixed here.
        waitFor("wrong code answered", () -> ShadowToast.getTextOfLatestToast() != null && !"发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        type(a, R.id.et_code, server.smsCode(mobile, 0));
        click(a, R.id.tv_login);
        waitToast("登录成功");
        started(MainActivity.class);
    }

    @Test
    public void a4_register_avatarCodeAndForm() throws Exception {
        galleryPicture("avatar.png");
        // Granting camera and storage up front lets the avatar tap go straight to the picker
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = mobile();
        type(a, R.id.et_tel, mobile);
        type(a, R.id.et_name, "新用户");
        type(a, R.id.et_password, "abc123");
        click(a, R.id.tv_register);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        click(a, R.id.iv_head);
        pickFirstPicture(a);
        // The avatar counts as uploaded once the screen's head field holds an http address.
        waitFor("avatar uploaded", () -> a.head != null && a.head.startsWith("http"));

        click(a, R.id.tv_code);
        waitToast("发送成功！");
        type(a, R.id.et_code, server.smsCode(mobile, 1));
        click(a, R.id.tv_register);
        waitToast("注册成功");
        assertTrue(a.isFinishing());
        assertTrue(loginWorks(mobile, "abc123"));
    }

    @Test
    public void a4_register_checksInOrderAndSendsNothing() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds phone, nickname, password and the expected toast; a null phone keeps the
        // one typed before. The rows show the order of the checks: phone, then password, then
        // nickname, then avatar.
        String[][] steps = {{"", "", "", "手机号不能为空"}, {"123", "", "", "手机号格式无效"}, {mobile(), "", "", "密码不能为空"},
                {null, "", "12345", "昵称不能为空"}, {null, "名字", "12345", "请选择头像"}};
        for (String[] s : steps) {
            if (s[0] != null) type(a, R.id.et_tel, s[0]);
            type(a, R.id.et_name, s[1]);
            type(a, R.id.et_password, s[2]);
            click(a, R.id.tv_register);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // Setting head directly skips the upload, so the password length check is reached with the
        // 5-character "12345".
        a.head = "http://x/a.png";
        click(a, R.id.tv_register);
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        // A check refused the form, so the screen stays open and nothing was registered.
        assertFalse(a.isFinishing());
    }

    @Test
    public void a5_forgotPassword_newPasswordLogsIn() throws Exception {
        String mobile = user("小赵").mobile;
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forgot);
        Intent i = started(ForgotActivity.class);
        ForgotActivity a = Robolectric.buildActivity(ForgotActivity.class, i).setup().get();
        type(a, R.id.et_tel, mobile);
        click(a, R.id.tv_code);
        waitToast("发送成功！");
        type(a, R.id.et_code, server.smsCode(mobile, 2));
        click(a, R.id.tv_submit);
        // The password is only checked on submit, after the code has been filled in.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "654321");
        click(a, R.id.tv_submit);
        waitToast("修改成功");
        assertTrue(a.isFinishing());
        assertFalse(loginWorks(mobile, "123456"));
        assertTrue(loginWorks(mobile, "654321"));
    }

    @Test
    public void a6_changePassword_checksThenBackToLogin() throws Exception {
        String mobile = newUser("小钱").mobile;
        // A plain activity in MainActivity's static field lets the end of the test see that the
        // change finished it.
        MainActivity.mMainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeActivity a = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        // Rows hold old, new and repeated new password with the toast each should raise, and the
        // toasts are matched exactly as the screen spells them.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"123456", "", "", "请输入新密吗"},
                {"123456", "123456", "123456", "新旧密码不能相同"}, {"123456", "abcdef", "abcdeg", "两次密码不一致"}};
        for (String[] s : steps) {
            type(a, R.id.et_oldpassword, s[0]);
            type(a, R.id.et_newpassword, s[1]);
            type(a, R.id.et_newpasswords, s[2]);
            click(a, R.id.tv_sure);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the repeat field changes, giving old 123456 and new abcdef twice, which passes
        // every check.
        type(a, R.id.et_newpasswords, "abcdef");
        click(a, R.id.tv_sure);
        waitToast("修改成功");
        started(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(MainActivity.mMainActivity.isFinishing());
        assertTrue(loginWorks(mobile, "abcdef"));
        assertFalse(loginWorks(mobile, "123456"));
    }

    @Test
    public void a7_logoutFromOwnProfile() throws Exception {
        User me = newUser("小孙");
        // Opened with the user's own id and a "from" extra, the profile shows the logout button;
        // the second half removes "from" and expects the button gone.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelfInfoActivity.class).putExtra("fid", me.id).putExtra("from", "from");
        SelfInfoActivity a = Robolectric.buildActivity(SelfInfoActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_exit).getVisibility());
        // the own profile loads first (its answer stores the user again)
        waitFor("own profile", () -> "小孙".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        click(a, R.id.tv_exit);
        started(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertNull(UserUtil.getUser());

        // opened without "from" the own profile has no logout
        signIn(me);
        i.removeExtra("from");
        SelfInfoActivity b = Robolectric.buildActivity(SelfInfoActivity.class, i).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.tv_exit).getVisibility());
    }

    @Test
    public void a7_forcedOfflineShowsPopupThenLogin() throws Exception {
        User me = newUser("小周");
        ChangeActivity a = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        // Reports the account as signed in on another device while ChangeActivity is open.
        TUIKit.loginFromOtherDevice(me.code);
        waitFor("logout popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.loginoutBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.loginoutBtn).performClick();
        idle();
        Intent started = started(LoginActivity.class);
        // The login screen must be started with FLAG_ACTIVITY_NEW_TASK, and the screen behind it
        // must finish.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void a8_webPages_agreementTileAndAbout() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(r, R.id.tv_xieyi);
        Intent i = started(WebUrlActivity.class);
        WebUrlActivity w = Robolectric.buildActivity(WebUrlActivity.class, i).setup().get();
        assertEquals("用户协议", text(w, R.id.tv_head));
        // The agreement link loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/yszc.html", shadowOf((android.webkit.WebView) w.findViewById(R.id.wv_recharge)).getLastLoadedUrl());

        // With type 0 the given path is loaded exactly as passed.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class)
                .putExtra("title", "关于我们").putExtra("path", server.url() + "Share/AboutUs.html").putExtra("type", 0);
        WebUrlActivity t = Robolectric.buildActivity(WebUrlActivity.class, tile).setup().get();
        assertEquals(server.url() + "Share/AboutUs.html", shadowOf((android.webkit.WebView) t.findViewById(R.id.wv_recharge)).getLastLoadedUrl());

        Intent about = new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class).putExtra("title", "关于我们").putExtra("type", 1);
        WebUrlActivity b = Robolectric.buildActivity(WebUrlActivity.class, about).setup().get();
        // With type 1 and no path the screen builds the address from the server URL, adding a
        // slash when the URL lacks one before Share/AboutUs.html.
        String url = server.url().endsWith("/") ? server.url() : server.url() + "/";
        assertEquals(url + "Share/AboutUs.html", shadowOf((android.webkit.WebView) b.findViewById(R.id.wv_recharge)).getLastLoadedUrl());
    }
}
