package com.ixvafen.muliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.UserBean;

/**
 * The signed-in user, the session token and per-user settings, kept in SharedPreferences.
 */
public class UserUtil {
    private static String userJson;
    private static UserBean user;

    private static SharedPreferences sp() {
        return BaseApp.getContext().getSharedPreferences("muliao_user", Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null before login. */
    public static UserBean getUser() {
        String json = sp().getString("user", null);
        if (json == null) {
            return null;
        }
        if (!json.equals(userJson)) {
            user = new Gson().fromJson(json, UserBean.class);
            userJson = json;
        }
        return user;
    }

    public static void putUser(UserBean bean) {
        sp().edit().putString("user", new Gson().toJson(bean)).apply();
    }

    /** Logout: forgets the user and the session token. */
    public static void removeUserInfo() {
        sp().edit().remove("user").remove("token").apply();
    }

    public static String getToken() {
        return sp().getString("token", null);
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    /** Offline push on (default) or off; key is UserCode + "-tuisong". */
    public static boolean getTuisong(String key) {
        return sp().getBoolean(key, true);
    }

    public static void putTuisong(String key, boolean on) {
        sp().edit().putBoolean(key, on).apply();
    }

    /** Chat font size in sp (at least 12, default 16); key is UserCode + "-front". */
    public static int getFrontSize(String key) {
        return sp().getInt(key, 16);
    }

    public static void putFrontSize(String key, int size) {
        sp().edit().putInt(key, size).apply();
    }
}
