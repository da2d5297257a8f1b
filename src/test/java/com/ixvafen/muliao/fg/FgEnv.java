package com.ixvafen.muliao.fg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.utils.UserUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared set-up for the wallet and discover tests: the backend, users made through its API, waiting. */
final class FgEnv {
    static BackendServer server;
    private static final AtomicInteger SEQ = new AtomicInteger();

    static final class User {
        String mobile, token, id, code, nick;
        JsonObject data;
    }

    static void start() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("muliao.server", server.url());
    }

    /** POSTs api/path with query parameters; the reply's envelope. */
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
        u.mobile = String.format("139%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet() * 7919L) % 100000000L);
        ok(api(null, "User/SendSms", "mobile", u.mobile, "type", "1"));
        JsonObject env = api(null, "User/Register", "mobile", u.mobile, "password", "123456", "nickname", nick,
                "smscode", server.smsCode(u.mobile, 1), "headurl", "");
        u.data = ok(env).getAsJsonObject();
        u.token = env.get("Token").getAsString();
        u.id = u.data.get("Id").getAsString();
        u.code = u.data.get("UserCode").getAsString();
        u.nick = nick;
        return u;
    }

    /** Makes u the app's signed-in user. */
    static void signIn(User u) {
        UserUtil.putUser(new Gson().fromJson(ok(api(u.token, "User/UserInfo")), UserBean.class));
        UserUtil.setToken(u.token);
    }

    static void friends(User a, User b) {
        ok(api(a.token, "User/ApplyFriend", "friendid", b.id));
        ok(api(b.token, "User/DealApplyFriend", "friendid", a.id, "type", "1"));
    }

    static void payPass(User u, String pass) {
        ok(api(u.token, "User/SendSetPayPassSms", "type", "0"));
        ok(api(u.token, "User/SetPayPassWord", "smscode", server.smsCode(u.mobile, 3), "paypassword", pass));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (answers from the backend come in on it). */
    static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the pay password into the open PayPasswordDialog. */
    static void typePayPass(String pass) {
        until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(com.ixvafen.muliao.R.id.et_pay_psw) != null);
        ((EditText) dialog().findViewById(com.ixvafen.muliao.R.id.et_pay_psw)).setText(pass);
        idle();
    }

    /** Clears a screen's static submit throttle (it spans instances, so across tests too). */
    static void resetThrottle(Class<?> screen) {
        try {
            java.lang.reflect.Field f = screen.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether some visible text of the activity (snackbars included) equals text. */
    static boolean shows(android.app.Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (find(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
