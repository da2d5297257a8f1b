/*
 * Renders a view into an ARGB bitmap and writes it as a JPEG at quality 95 into a "muliao" folder
 * under the shared Pictures directory, falling back to the app's own pictures folder when that
 * folder cannot be made, then asks the media scanner to index it. Both public methods go through
 * save, which returns null on failure; the absolute path of the last success is kept for getPath.
 */
package com.ixvafen.muliao.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a JPEG picture in the gallery folder.
 */
public class DownLoadImageView {
    private static String path;

    /** Saves the view, then sends the local broadcast "android.intent.action.XIAZAIWANCHENG". */
    public static void saveImageToGallery(Context context, View view) {
        // The millisecond timestamp keeps file names from different saves apart.
        if (save(context, view, "group_" + System.currentTimeMillis() + ".jpg") != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.XIAZAIWANCHENG"));
        } else {
            ToolsUtils.toast(context, "保存图片失败！");
        }
    }

    /** Saves the view under the file name and tells the user. */
    public static void saveImageToGallery(Context context, View view, String fileName) {
        ToolsUtils.toast(context, save(context, view, fileName) != null ? "保存成功" : "保存图片失败！");
    }

    /** The file last saved. */
    public static String getPath() {
        return path;
    }

    private static File save(Context context, View view, String fileName) {
        // A view not yet laid out has zero size, so it is measured unconstrained and laid out at
        // its natural size first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // A view still empty after measuring cannot be drawn into a bitmap, so the save fails
        // here.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "muliao");
        // mkdirs returns false when it makes nothing, so isDirectory is checked first to accept a
        // folder that already exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException | NullPointerException e) {
            return null;
        }
        // Set only after the file is written, so getPath keeps the previous path when a save
        // fails.
        path = file.getAbsolutePath();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
