// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): a vendor push service, not rebuilt.
// Only reached on Huawei devices; answers that HMS is not available.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {
    /** Result code: HMS is not on this device. */
    public static final int NOT_AVAILABLE = -1;

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onConnect(NOT_AVAILABLE);
            }
        });
    }

    public static class Push {
        public static void getToken(final GetTokenHandler handler) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) handler.onResult(NOT_AVAILABLE);
                }
            });
        }
    }
}
