package com.ixvafen.muliao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.utils.UserUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;
import retrofit2.Call;

/**
 * Test support for every area: the backend stand-in, users made through its API, signing in, waiting, reading screens.
 * The screen tests extend it: each test starts with the backend up and ends with its late answers settled.
 */
public class TestEnv {
    public static BackendServer server;
    private static long seq = System.nanoTime() % 1000000;

    protected TestEnv() {
    }

    @Before
    public void startBackend() {
        start();
    }

    /** Lets the test's late backend answers land in it, not in the next test. */
    @After
    public void settleLateAnswers() {
        settleCalls();
    }

    /** A registered user: its server record and session token. */
    public static final class User {
        public String mobile, token, id, code, nick;
        public JsonObject data;
        public UserBean bean;
    }

    /** One backend for the JVM; the app is pointed at it. */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("muliao.server", server.url());
        return server;
    }

    /** POSTs api/path with query parameters as user (token may be null); the reply's envelope. */
    public static JsonObject api(String token, String path, String... kv) {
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

    public static JsonElement ok(JsonObject env) {
        if (env.get("code").getAsInt() != 200) throw new IllegalStateException(env.toString());
        return env.get("data");
    }

    /** Calls the server through the app's ApiService and returns data; a refused call fails the test. */
    public static <T> T call(Call<BaseEntityRes<T>> call) {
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

    /** A fresh mobile number. */
    public static String mobile() {
        return String.format("139%08d", seq++);
    }

    /** Registers a user (password 123456) through the API. */
    public static User user(String nick) {
        User u = new User();
        u.mobile = mobile();
        ok(api(null, "User/SendSms", "mobile", u.mobile, "type", "1"));
        JsonObject env = api(null, "User/Register", "mobile", u.mobile, "password", "123456", "nickname", nick,
                "smscode", server.smsCode(u.mobile, 1), "headurl", "");
        u.data = ok(env).getAsJsonObject();
        u.bean = new Gson().fromJson(u.data, UserBean.class);
        u.token = env.get("Token").getAsString();
        u.id = u.data.get("Id").getAsString();
        u.code = u.data.get("UserCode").getAsString();
        u.nick = nick;
        return u;
    }

    /** Makes u the app's signed-in user as a login does (stored user, token, phone, chat login, chat nick). */
    public static UserBean signIn(User u) {
        UserBean bean = new Gson().fromJson(ok(api(u.token, "User/UserInfo")), UserBean.class);
        UserUtil.putUser(bean);
        UserUtil.setToken(u.token);
        BaseApp.getModel().setUserPhone(u.mobile);
        final boolean[] done = {false};
        TUIKit.login(u.code, bean.RYToken == null ? "sig" : bean.RYToken, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int code, String desc) {
                fail(desc);
            }
        });
        waitFor("chat login", () -> done[0]);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", bean.NickName);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
        u.bean = bean;
        return bean;
    }

    /** A registered user, signed in. */
    public static User newUser(String nick) {
        User u = user(nick);
        signIn(u);
        return u;
    }

    /** Makes the app's API calls go as u, without a sign-in. */
    public static void as(User u) {
        UserUtil.setToken(u.token);
    }

    public static void friends(User a, User b) {
        ok(api(a.token, "User/ApplyFriend", "friendid", b.id));
        ok(api(b.token, "User/DealApplyFriend", "friendid", a.id, "type", "1"));
    }

    /** Makes a group of owner and members (made friends first where they are not) through the API. */
    public static GroupBean team(User owner, String name, User... members) {
        StringBuilder ids = new StringBuilder();
        for (User m : members) {
            if (api(owner.token, "User/ApplyFriend", "friendid", m.id).get("code").getAsInt() == 200) {
                ok(api(m.token, "User/DealApplyFriend", "friendid", owner.id, "type", "1"));
            }
            ids.append(ids.length() > 0 ? "," : "").append(m.id);
        }
        return new Gson().fromJson(ok(api(owner.token, "Team/BuildTeam", "idlist", ids.toString(), "teamname", name,
                "teamphoto", "", "teamtxt", "")), GroupBean.class);
    }

    public static JsonObject teamInfo(User u, String teamid) {
        return ok(api(u.token, "Team/TeamInfo", "teamid", teamid)).getAsJsonObject();
    }

    /** Sets u's pay password through the API. */
    public static void payPass(User u, String pass) {
        ok(api(u.token, "User/SendSetPayPassSms", "type", "0"));
        ok(api(u.token, "User/SetPayPassWord", "smscode", server.smsCode(u.mobile, 3), "paypassword", pass));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At a test's end: lets the answers still on their way land in this test (a late one would be
     * handled in the next test and store this test's user there), and runs what the taps posted.
     */
    public static void settleCalls() {
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Idles the main looper until cond holds (answers from the backend come in on it); 10 s at most. */
    public static void waitFor(String what, BooleanSupplier cond) {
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

    public static void waitFor(BooleanSupplier cond) {
        waitFor("condition", cond);
    }

    public static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the pay password into the open PayPasswordDialog. */
    public static void typePayPass(String pass) {
        waitFor("pay password dialog", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.et_pay_psw) != null);
        ((EditText) dialog().findViewById(R.id.et_pay_psw)).setText(pass);
        idle();
    }

    /** The next activity the app starts (waits for it). */
    public static Intent started(Class<?> cls) {
        final Intent[] got = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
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

    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Starts an activity with the intent's extras and lays it out on a phone-sized screen. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        layout(a.getWindow().getDecorView());
        idle();
        return a;
    }

    /** Hosts a page in a plain activity, as MainActivity hosts it. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = viewWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether some shown text under root (snackbars, labels) equals text. */
    public static boolean shows(View root, String text) {
        return viewWithText(root, text) != null;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The texts of every shown TextView under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The first view under root of the class, or null. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lays a view tree out on a phone-sized screen. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays a list out so its rows exist. */
    public static RecyclerView list(View list) {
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
    public static View row(View list, String text) {
        RecyclerView rv = list(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clears a screen's static tap throttle (it spans screens and tests). */
    public static void resetThrottle(Class<?> cls) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user does (the tap's follow-ups run, ButterKnife's debounce resets). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) fail("no view " + root.getResources().getResourceEntryName(id));
        click(v);
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Location on, so the main screen asks nothing about GPS. */
    public static void locationOn() {
        LocationManager lm = (LocationManager) BaseApp.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A picture in the gallery folder, for the picker stand-in to list. */
    public static File galleryPicture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) img.setRGB(x, y, x * 2 << 16 | y * 3 << 8 | 90);
        File f = new File(dir, name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The picker the host started: pick its first picture and hand the result back to the host. */
    public static void pickFirstPicture(Activity host) {
        Intent req = started(PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, req).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, 0, 0);
        idle();
        shadowOf(host).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
