package com.ixvafen.muliao.de;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.utils.UserUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test support for areas D and E: the backend, users made through its API, signing in, waiting, reading. */
final class De {
    static BackendServer server;
    private static long seq = System.nanoTime() % 1000000;

    static final class User {
        String mobile, token, id, code, nick;
    }

    static void start() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("muliao.server", server.url());
    }

    /** POSTs api/path with query parameters as user (token may be null); the reply's envelope. */
    static JsonObject api(String token, String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder(server.url()).append("api/").append(path).append('?');
            for (int i = 0; i < kv.length; i += 2) {
                q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            c.setRequestMethod("POST");
            if (token != null) c.setRequestProperty("Token", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement ok(JsonObject env) {
        if (env.get("code").getAsInt() != 200) throw new IllegalStateException(env.toString());
        return env.get("data");
    }

    static User user(String nick) {
        User u = new User();
        u.mobile = String.format("138%08d", seq++);
        ok(api(null, "User/SendSms", "mobile", u.mobile, "type", "1"));
        JsonObject env = api(null, "User/Register", "mobile", u.mobile, "password", "123456", "nickname", nick,
                "smscode", server.smsCode(u.mobile, 1), "headurl", "");
        JsonObject data = ok(env).getAsJsonObject();
        u.token = env.get("Token").getAsString();
        u.id = data.get("Id").getAsString();
        u.code = data.get("UserCode").getAsString();
        u.nick = nick;
        return u;
    }

    /** Makes u the app's signed-in user, in the chat too. */
    static void signIn(User u) {
        UserBean bean = new Gson().fromJson(ok(api(u.token, "User/UserInfo")), UserBean.class);
        UserUtil.putUser(bean);
        UserUtil.setToken(u.token);
        TUIKit.login(u.code, bean.RYToken == null ? "sig" : bean.RYToken, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int code, String desc) {
            }
        });
        idle();
    }

    static void friends(User a, User b) {
        ok(api(a.token, "User/ApplyFriend", "friendid", b.id));
        ok(api(b.token, "User/DealApplyFriend", "friendid", a.id, "type", "1"));
    }

    /** Makes a group of owner and members through the API; its id. */
    static String team(User owner, String name, User... members) {
        StringBuilder ids = new StringBuilder();
        for (User m : members) {
            if (api(owner.token, "User/ApplyFriend", "friendid", m.id).get("code").getAsInt() == 200) {
                ok(api(m.token, "User/DealApplyFriend", "friendid", owner.id, "type", "1"));
            }
            ids.append(ids.length() > 0 ? "," : "").append(m.id);
        }
        return ok(api(owner.token, "Team/BuildTeam", "idlist", ids.toString(), "teamname", name,
                "teamphoto", "", "teamtxt", "")).getAsJsonObject().get("Id").getAsString();
    }

    static JsonObject teamInfo(User u, String teamid) {
        return ok(api(u.token, "Team/TeamInfo", "teamid", teamid)).getAsJsonObject();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (answers from the backend come in on it). */
    static void until(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void untilToast(String text) {
        until("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts (waits for it). */
    static Intent started(Class<?> cls) {
        final Intent[] got = new Intent[1];
        until("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
        T a = c.setup().get();
        layout(a.getWindow().getDecorView());
        idle();
        return a;
    }

    /** Hosts a page in a plain activity, as MainActivity hosts it. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** Whether some shown text under root equals text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Lays a view tree out on a phone-sized screen. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays a list out so its rows exist. */
    static RecyclerView list(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        if (rv.getChildCount() == 0 && rv.getAdapter().getItemCount() > 0) {
            throw new AssertionError("list not laid out: attached=" + rv.isAttachedToWindow() + " lm=" + rv.getLayoutManager());
        }
        return rv;
    }

    /** The row view of the list showing text. */
    static View row(View list, String text) {
        RecyclerView rv = list(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clears a static tap throttle (it spans screens and tests). */
    static void resetThrottle(Class<?> cls) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user does (the tap's follow-ups run, ButterKnife's debounce resets). */
    static void click(View v) {
        v.performClick();
        idle();
    }
}
