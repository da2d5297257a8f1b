// Stand-in for OPPO push (com.heytap.msp.push): a vendor push service, not rebuilt.
// Only reached on OPPO devices. Without the service nothing registers, so no callback arrives.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void requestNotificationPermission() {
    }
}
