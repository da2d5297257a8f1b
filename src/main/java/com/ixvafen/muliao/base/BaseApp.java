/*
 * Keeps the running application in a static field, with one AppModel built from it, so any code
 * can reach a context and the saved app state through static getters. onCreate starts TUIKit,
 * records the screen height and registers the connectivity receiver. addActivity and
 * finishActivity keep a list of open activities. The getters return null until onCreate has run.
 */
package com.ixvafen.muliao.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixvafen.muliao.utils.ToolsUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.ixvafen.muliao.widget.NetStateReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide context and state, the open screens, and what must run at start.
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    private static AppModel model;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        model = new AppModel(this);
        TUIKit.init(this);
        // Stored once at start, in pixels, for any code that needs the full display height.
        ToolsUtils.M_SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        // connectivity changes reach the screens' NetChangeObservers through this receiver
        registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static AppModel getModel() {
        return model;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }
}
