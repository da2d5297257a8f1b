package com.ixvafen.muliao.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Glide loads that skip screens already closed. */
public class GlideLoadUtils {
    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    /** style 2 crops to a circle; 1 and 3 crop to fill the view. */
    public void glideLoad(Context context, String url, ImageView imageView, int style) {
        if (context == null || imageView == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = style == 2 ? RequestOptions.circleCropTransform() : RequestOptions.centerCropTransform();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
