package com.ixvafen.muliao.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixvafen.muliao.base.BaseApp;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ToolsUtils {
    /** Screen height in pixels, set by BaseApp at start. */
    public static int M_SCREEN_HEIGHT;

    /** A short toast; safe from any thread. */
    public static void toast(final Context context, final String msg) {
        final Context ctx = context != null ? context : BaseApp.getContext();
        if (ctx == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The power-of-two sample size that keeps the decoded picture at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Shows a full-size popup below the anchor. From Android 7 showAsDropDown misplaces such
     * popups, so the popup is cut to the space below the anchor and placed by screen position.
     * flag is kept for the callers' two uses (0 under the title bar, 1 under a row); both are
     * placed the same way.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff, int flag) {
        if (Build.VERSION.SDK_INT < 24) {
            window.showAsDropDown(anchor, xoff, yoff);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = location[1] + anchor.getHeight();
        if (M_SCREEN_HEIGHT > below) {
            window.setHeight(M_SCREEN_HEIGHT - below);
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, below + yoff);
    }

    /** True when GPS or network location is on. */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The file as a multipart body, typed from its name. */
    public static RequestBody getBody(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
    }
}
