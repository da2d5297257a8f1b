package com.ixvafen.muliao.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state kept across starts in SharedPreferences: the marquee flag, the last login account,
 * the message alert mode and the last located place.
 */
public class AppModel {
    private final SharedPreferences sp;

    AppModel(Context context) {
        sp = context.getSharedPreferences("muliao_model", Context.MODE_PRIVATE);
    }

    /** 0 shows the group marquee, 1 once the user closed it. */
    public int getManager() {
        return sp.getInt("manager", 0);
    }

    public void setManager(int manager) {
        sp.edit().putInt("manager", manager).apply();
    }

    /** The account last logged in, prefilled on the login screen. */
    public String getUserPhone() {
        return sp.getString("userPhone", "");
    }

    public void setUserPhone(String phone) {
        sp.edit().putString("userPhone", phone).apply();
    }

    /** Message alert mode: VIBRATE, SOUND, ALL or NO. */
    public String getMessageAlertMode() {
        return sp.getString("addtime", null);
    }

    public void setMessageAlertMode(String mode) {
        sp.edit().putString("addtime", mode).apply();
    }

    public String getWeizhi() {
        return sp.getString("weizhi", "");
    }

    public void setWeizhi(String poiName) {
        sp.edit().putString("weizhi", poiName).apply();
    }

    public void setLat(String lat) {
        sp.edit().putString("lat", lat).apply();
    }

    public void setLng(String lng) {
        sp.edit().putString("lng", lng).apply();
    }

    public void setCity(String city) {
        sp.edit().putString("city", city).apply();
    }

    public void setProvince(String province) {
        sp.edit().putString("province", province).apply();
    }

    public void setDistrict(String district) {
        sp.edit().putString("district", district).apply();
    }

    /** On logout: drops the session state; the last account stays for the login screen. */
    public void clear() {
        String phone = getUserPhone();
        sp.edit().clear().putString("userPhone", phone).apply();
    }
}
