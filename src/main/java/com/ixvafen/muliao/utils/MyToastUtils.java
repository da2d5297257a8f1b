/*
 * Shows a short, centered toast whose view is inflated from a layout chosen by the caller, with
 * the message written into that layout's TextView with id toast. The two methods follow the same
 * steps but keep their toast in different static fields, mToast and mToasts. This way the most
 * recent toast from each method stays reachable on its own.
 */
package com.ixvafen.muliao.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.muliao.R;

public class MyToastUtils {
    public static Toast mToast;
    public static ImageView img;
    public static Toast mToasts;
    public static ImageView imgs;
    /**
     * 使用自定义布局的Toast
     *
     */
    public static void show(Context mContext, String msg, int layoutId,int title) {
        // A null or empty message shows nothing. The layout must contain a TextView with id toast.
        // The toast always uses LENGTH_SHORT.
        if(StringUtil.isEmpty(msg)){
            return;
        }

        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(layoutId, null);
        // makeText only supplies the toast and its duration; setView replaces the default view, so
        // the text shown is the one set on the inflated layout.
        mToast = Toast.makeText(mContext, msg,Toast.LENGTH_SHORT);
        TextView text = v.findViewById(R.id.toast);
        text.setText(msg);
        mToast.setView(v);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
    /**
     * 使用自定义布局的Toast
     *
     */
    public static void shows(Context mContext, String msg, int layoutId,int title) {
        // As in show, a null or empty message returns before anything is inflated.
        if(StringUtil.isEmpty(msg)){
            return;
        }

        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(layoutId, null);
        mToasts = Toast.makeText(mContext, msg,Toast.LENGTH_SHORT);
        TextView text = v.findViewById(R.id.toast);
        text.setText(msg);
        mToasts.setView(v);
        mToasts.setGravity(Gravity.CENTER, 0, 0);
        mToasts.show();
        mToasts.setGravity(Gravity.CENTER, 0, 0);
        mToasts.show();
    }
}
