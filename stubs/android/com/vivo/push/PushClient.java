// Stand-in for vivo push (com.vivo.push): a vendor push service, not rebuilt.
// Only reached on vivo devices; turning push on answers that the service is not available.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {
    /** State code: the push service is not on this device. */
    public static final int NOT_AVAILABLE = 1;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStateChanged(NOT_AVAILABLE);
            }
        });
    }

    /** No registration without the service. */
    public String getRegId() {
        return null;
    }
}
