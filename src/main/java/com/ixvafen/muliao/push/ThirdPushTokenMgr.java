package com.ixvafen.muliao.push;

/**
 * Keeps the phone maker's push token so it can be handed to the chat service. The chat service
 * here has no offline-push channel, so handing it over only logs it.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        if (thirdPushToken == null) {
            DemoLog.i("ThirdPushTokenMgr", "no push token yet");
            return;
        }
        DemoLog.i("ThirdPushTokenMgr", "push token: " + thirdPushToken);
    }
}
