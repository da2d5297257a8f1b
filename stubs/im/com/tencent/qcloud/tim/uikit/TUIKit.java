// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.LocalStore;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static Context appContext;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    /** Called once by the application; the kit keeps the application context (toasts). */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Makes userId the current IM user; any non-empty id and sig are accepted. */
    public static void login(final String userId, String userSig, final IUIKitCallBack callBack) {
        final boolean ok = userId != null && !userId.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) {
            LocalStore.setCurrentUser(userId);
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onError("TUIKit", 6017, "userId or userSig is empty");
                }
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The same UserCode signs in on another device: if it is the current user, this device is logged
     * out and every registered listener gets onForceOffline() on the main thread.
     */
    public static void loginFromOtherDevice(String userCode) {
        if (userCode == null || !userCode.equals(LocalStore.currentUser())) {
            return;
        }
        LocalStore.setCurrentUser(null);
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (IMEventListener l : listeners) {
                    l.onForceOffline();
                }
            }
        });
    }
}
