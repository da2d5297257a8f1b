package com.ixvafen.muliao.abh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.BaseEntityRes;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.utils.UserUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelectorActivity;

import android.os.Environment;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test support for areas A, B and H: the backend, accounts, waiting and reading screens. */
public final class Abh {
    private static BackendServer server;
    private static int next = (int) (System.nanoTime() % 100000);

    private Abh() {
    }

    /** One backend for the JVM; the app is pointed at it. */
    public static BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("muliao.server", server.url());
        return server;
    }

    /** A fresh mobile number. */
    public static String mobile() {
        return "139" + String.format("%08d", next++);
    }

    /** Registers an account through the app's own API and returns its mobile. */
    public static String register(String nick, String password) throws Exception {
        String mobile = mobile();
        server();
        Net.getServices().SendSms(mobile, 1).execute();
        BaseEntityRes<UserBean> res = Net.getServices().Register(mobile, password, server.smsCode(mobile, 1), nick, "").execute().body();
        if (res == null || res.code != 200) fail("register: " + (res == null ? null : res.error));
        return mobile;
    }

    /** Signs in as the app does after a login (stored user, token, chat login). */
    public static UserBean signIn(String mobile, String password) throws Exception {
        BaseEntityRes<UserBean> res = Net.getServices().login(mobile, password,
                HttpUtils.getMD5("YOUR_SIGN_KEY" + "mobile" + mobile + "password" + password)).execute().body();
        if (res == null || res.code != 200) fail("login: " + (res == null ? null : res.error));
        UserUtil.setToken(res.Token);
        UserUtil.putUser(res.data);
        BaseApp.getModel().setUserPhone(mobile);
        TUIKit.login(res.data.UserCode, res.data.RYToken, new com.tencent.qcloud.tim.uikit.base.IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int code, String desc) {
            }
        });
        idle();
        return res.data;
    }

    public static UserBean newUser(String nick) throws Exception {
        return signIn(register(nick, "123456"), "123456");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (ok.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next started activity and returns its intent. */
    public static Intent awaitStarted(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        await("start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(from.getApplication()).getNextStartedActivity();
            while (i != null && !cls.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                i = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) fail("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** True when some visible TextView under root shows the text (snackbars, labels). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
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
        Intent req = awaitStarted(host, PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, req).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, 0, 0);
        idle();
        shadowOf(host).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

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
}
