package com.ixvafen.muliao;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.UserUtil;
import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import backend.BackendServer;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area C tests: the backend stand-in in process, accounts made through the app's own ApiService,
 * and a sign-in that does what LoginActivity.model does (user and token stored, chat login, profile).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ChatTestBase {
    protected static BackendServer server;
    private static final Random RANDOM = new Random();

    /** A registered user: its server record and session token. */
    protected static class Account {
        public UserBean bean;
        public String token;
        public String mobile;
    }

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("muliao.server", server.url());
    }

    @After
    public void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the server synchronously and returns data; a refused call fails the test. */
    protected static <T> T call(Call<BaseEntityRes<T>> call) {
        try {
            BaseEntityRes<T> res = call.execute().body();
            if (res == null || res.code != 200) {
                fail("server refused: " + (res == null ? "no body" : res.code + " " + res.error + " " + res.message));
            }
            return res.data;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected Account register(String nick) {
        Account a = new Account();
        a.mobile = "13" + (100000000 + RANDOM.nextInt(899999999));
        call(Net.getServices().SendSms(a.mobile, 1));
        try {
            BaseEntityRes<UserBean> res = Net.getServices().Register(a.mobile, "123456",
                    server.smsCode(a.mobile, 1), nick, "").execute().body();
            assertEquals(200, res.code);
            a.bean = res.data;
            a.token = res.Token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return a;
    }

    protected void as(Account a) {
        UserUtil.setToken(a.token);
    }

    protected void befriend(Account a, Account b) {
        as(a);
        call(Net.getService().ApplyFriend(b.bean.Id, "s"));
        as(b);
        call(Net.getService().DealApplyFriend(a.bean.Id, 1, "s"));
    }

    /** A group built by owner with the given friends, in the server and in the chat service. */
    protected GroupBean buildTeam(Account owner, String name, Account... members) {
        as(owner);
        StringBuilder ids = new StringBuilder();
        for (Account m : members) {
            ids.append(ids.length() == 0 ? "" : ",").append(m.bean.Id);
        }
        GroupBean g = call(Net.getService().BuildTeam(ids.toString(), name, "", "", "s"));
        // the server makes the chat group with the same members (the stand-in's seeding call)
        LocalStore.joinGroup(g.TeamCode, owner.bean.UserCode);
        for (Account m : members) {
            LocalStore.joinGroup(g.TeamCode, m.bean.UserCode);
        }
        return g;
    }

    /** What LoginActivity.model does after the server login: store user and token, chat login, profile. */
    protected void signIn(Account a) {
        UserUtil.putUser(a.bean);
        UserUtil.setToken(a.token);
        final boolean[] done = {false};
        TUIKit.login(a.bean.UserCode, a.bean.RYToken, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                fail(errMsg);
            }
        });
        waitFor(() -> done[0]);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", a.bean.NickName);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (network answers arrive on it); 10 s at most. */
    protected static void waitFor(Callable<Boolean> cond) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (cond.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every shown TextView under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown view under root whose text is exactly text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
