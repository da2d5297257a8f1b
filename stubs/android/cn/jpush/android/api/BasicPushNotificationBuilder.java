// Stand-in for JPush (cn.jpush.android.api): the push service is not rebuilt. Keeps the settings.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    /** Small icon of the notifications. */
    public int statusBarDrawable;
    /** Notification.DEFAULT_* flags (sound, vibrate, lights). */
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
