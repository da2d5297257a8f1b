package com.ixvafen.muliao.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.widget.RoundedCornersTransform;

import java.io.File;

public class TextUtil {
    /** Sets the text; a null text shows empty and a null view is skipped. */
    public static void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    /**
     * Loads a picture into the view. style 1 and 2: cropped to fill / whole picture; 6: rounded
     * 6dp corners (avatars); 11: whole picture (collected images); 100: a local file.
     */
    public static void getImagePath(Context context, String path, ImageView iv, int style) {
        if (iv == null || StringUtil.isEmpty(path)
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        Object model = getImagePaths(path);
        if (style == 1 || style == 100) {
            options = options.centerCrop();
        } else if (style == 6) {
            RoundedCornersTransform corners = new RoundedCornersTransform(context, ToolsUtils.dp2px(context, 6));
            corners.setNeedCorner(true, true, true, true);
            options = options.transform(corners);
        }
        if (style == 100) {
            model = new File(path);
        }
        Glide.with(context).load(model).apply(options).into(iv);
    }

    /** A server path as a full URL; full URLs and local files pass through unchanged. */
    public static String getImagePaths(String path) {
        if (StringUtil.isEmpty(path) || path.contains("://") || new File(path).exists()) {
            return StringUtil.toString(path);
        }
        return Net.baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** A bank card number of 13-19 digits (spaces allowed) passing the Luhn check. */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String digits = cardNo.replace(" ", "");
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = digits.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = digits.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
