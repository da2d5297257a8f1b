/*
 * Sends real requests through Net's services to a BackendServer started for each test, and checks
 * how SubscriberRes reports their answers. A refused login shows the server's message as a toast
 * without calling onSuccess; a registration stores a token that a later signed-in call uses. Each
 * request starts when its SubscriberRes is constructed, and await runs the main looper until a
 * callback sets the shared done flag.
 */
package com.ixvafen.muliao.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Answers of the backend through Net and SubscriberRes: errors shown, tokens kept. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberResTest {
    private BackendServer server;
    /**
     * A one-element array so the anonymous subclasses can set it; await clears it after each
     * answer, so one flag serves every request in a test.
     */
    private final boolean[] done = new boolean[1];

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The server url is set as a system property before any request is made.
        System.setProperty("muliao.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks every 20 ms so callbacks posted to the
     * main thread can run; fails with "no answer" if done stays false.
     */
    private void await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", done[0]);
        done[0] = false;
    }

    @Test
    public void refusedLoginShowsServerError() throws Exception {
        final boolean[] succeeded = {false};
        new SubscriberRes<UserBean>(null, Net.getServices().login("13800000001", "nope123", "sig")) {
            @Override
            public void onSuccess(UserBean data) {
                succeeded[0] = true;
            }

            // completeDialog is the signal here because onSuccess never runs for a refused login.
            @Override
            public void completeDialog() {
                done[0] = true;
            }
        };
        await();
        assertFalse(succeeded[0]);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerTokenSignsLaterCalls() throws Exception {
        // The code sent here is read back from the server with the same second argument and used
        // to register.
        new SubscriberRes<String>(null, Net.getServices().SendSms("13800000002", 1)) {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }
        };
        await();
        String code = server.smsCode("13800000002", 1);
        final UserBean[] user = new UserBean[1];
        new SubscriberRes<UserBean>(null, Net.getServices().Register("13800000002", "secret1", code, "小明", "")) {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
                done[0] = true;
            }
        };
        await();
        assertFalse(UserUtil.getToken().isEmpty());
        // a signed-in call carries the stored token and gets this user back
        new SubscriberRes<UserBean>(null, Net.getService().UserInfo("sig")) {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
                done[0] = true;
            }
        };
        await();
        assertEquals("小明", user[0].NickName);
    }
}
