/*
 * Downloads images by URL into a fixed folder on external storage, reuses a copy that is already
 * there, and tells listeners where the file is through local broadcasts. It also decodes, samples
 * and labels bitmaps and hands image loading for views to GlideLoadUtils. Both setImageBitmap
 * overloads derive a file name with getFileNames and test that path with getLoacalBitmap. If
 * nothing is found they start a DownImgAsyncTask, which fetches the image, saves it, saves a
 * readBitmap thumbnail under the getFileNamess name and then broadcasts. The static field types
 * chooses the broadcast action for cached hits and for finished downloads.
 */
package com.ixvafen.muliao.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ImageView;

import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.network.Net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
    /**
     * Every saved file and every derived path joins this folder directly after the storage root,
     * so the slashes at both ends are needed.
     */
    public static final String PATH = "/HongBaoLeiPic/";
    /**
     * Each setImageBitmap call overwrites these fields. A download task captures the value in its
     * constructor, so a later call does not affect a task that has already started.
     */
    private static String mUrl1;
    private static String mUrl2;
    /**
     * Chooses the broadcast action: 0 sends SHOUCANGTUPIAN and any other value sends FASONGTUPIAN.
     * It is read again when a download finishes, so the value at completion decides, not the value
     * when the download began.
     */
    private static int types;

    public static String getFileName(String uri) {
        int start = uri.lastIndexOf("/");
        String fileName = uri.substring(start + 1);
        return fileName;
    }

    /**
     * Builds the cache file name from the last path segment, cut just after its last ".jpg" or
     * ".png", so "b.png?w=1" gives "b.png". Otherwise the text from the last "?e=" onward is
     * dropped and ".jpg" is appended, so "abc?e=9" gives "abc.jpg". A segment with none of these
     * markers makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public static String getFileNames(String uri) {
        int start = uri.lastIndexOf("/");
        String fileName = uri.substring(start + 1);
        if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
        } else if (fileName.contains(".jpg")) {
            fileName = fileName.substring(0, fileName.lastIndexOf(".jpg") + 4);
        } else if (fileName.contains(".png")) {
            fileName = fileName.substring(0, fileName.lastIndexOf(".png") + 4);
        } else {
            fileName = fileName.substring(0, fileName.lastIndexOf("?e=")) + ".jpg";
        }
        return fileName;
    }

    /**
     * Applies the same cutting rules plus a fixed "muliao" prefix, so "b.jpg?x=1" gives
     * "muliaob.jpg" and a thumbnail never overwrites its full image.
     */
    public static String getFileNamess(String uri) {
        int start = uri.lastIndexOf("/");
        String fileName = uri.substring(start + 1);
        if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
            fileName = "muliao" + fileName;
        } else if (fileName.contains(".jpg")) {
            fileName = "muliao" + fileName.substring(0, fileName.lastIndexOf(".jpg") + 4);
        } else if (fileName.contains(".png")) {
            fileName = "muliao" + fileName.substring(0, fileName.lastIndexOf(".png") + 4);
        } else {
            fileName = "muliao" + fileName.substring(0, fileName.lastIndexOf("?e=")) + ".jpg";
        }
        return fileName;
    }


    /**
     * If url already has a decodable cached file, its path is broadcast at once; otherwise it is
     * downloaded and the task broadcasts after saving. url2 goes through the same cache check, but
     * a cached hit sends nothing, and only a download of url2 ends in a broadcast.
     */
    public static void setImageBitmap(String url, String url2) {
        //1.确定存储地址
        final File file = new File(Environment.getExternalStorageDirectory(), PATH);
        //2，是否存在文件夹
        if (!file.exists()) {
            // mkdir creates only the last directory level, and a failure is ignored, so a later
            // saveImage call may return null.
            file.mkdir();
        }
        //3.判断url是否为空
        if (!StringUtil.isEmpty(url)) {
            mUrl1 = url;
            //4.是否存在同名文件
            String localPath = Environment.getExternalStorageDirectory() + PATH + getFileNames(url);
            // The whole image is decoded just to learn whether a usable copy exists. A missing or
            // undecodable file gives null and sends the flow to the download branch.
            Bitmap loacalBitmap = getLoacalBitmap(localPath);
            if (loacalBitmap != null) {
                //6.存在直接通知
                Log.d("ImageUtils", "本地获取");
                if (types == 0) {

                    Intent intent = new Intent("android.intent.action.SHOUCANGTUPIAN");
                    intent.putExtra("path", Environment.getExternalStorageDirectory() + PATH + getFileNames(url));
                    LocalBroadcastManager.getInstance(BaseApp.getContext()).sendBroadcast(intent);
                    Log.e("ImageUtils",Environment.getExternalStorageDirectory() + PATH + getFileNames(url));
                } else {
                    Intent intent = new Intent("android.intent.action.FASONGTUPIAN");
                    intent.putExtra("path", Environment.getExternalStorageDirectory() + PATH + getFileNames(url));
                    LocalBroadcastManager.getInstance(BaseApp.getContext()).sendBroadcast(intent);
                }

            } else {
                //5.不存在
                Log.d("ImageUtils", "网络获取");
                new DownImgAsyncTask(mUrl1).execute(url);
            }

        }
        //2.url2
        if (!StringUtil.isEmpty(url2)) {

            mUrl2 = url2;
            //4.是否存在同名文件
            String localPath = Environment.getExternalStorageDirectory() + PATH + getFileNames(url2);
            Bitmap loacalBitmaps = getLoacalBitmap(localPath);
            if (loacalBitmaps != null) {
                Log.d("ImageUtils", "本地获取");
            } else {
                //5.不存在
                Log.d("ImageUtils", "网络获取");
                new DownImgAsyncTask(mUrl2).execute(url2);
            }
        }


    }

    /**
     * doInBackground fetches on a worker thread, and onPostExecute runs on the main thread to save
     * the files and send the broadcast. The url field names the saved files and may differ from
     * the address passed to execute. A failed download ends with no file and no broadcast.
     */
    static class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {
        String url;

        public DownImgAsyncTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return getBitmapByUrl(params[0]);
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
//              保存网络图片
                File file = saveImage(bitmap, Environment.getExternalStorageDirectory() + PATH, getFileNames(url));
                if (file == null) return;// not written: nothing to send
                Bitmap thumbnail = readBitmap(file.getAbsolutePath(), 200, 200);
                // A 600 by 1500 image is scaled to 200 by 500 and then, being more than twice as
                // tall as wide, cropped to 200 by 354.
                File thumbnailFile = saveImage(thumbnail, Environment.getExternalStorageDirectory() + PATH, getFileNamess(url));
                if (types == 0) {
                    Intent intent = new Intent("android.intent.action.SHOUCANGTUPIAN");
                    intent.putExtra("path", file.getAbsolutePath());
                    LocalBroadcastManager.getInstance(BaseApp.getContext()).sendBroadcast(intent);

                    Log.e("ImageUtils",file.toString());
                } else {
                    Intent intent = new Intent("android.intent.action.FASONGTUPIAN");
                    intent.putExtra("path", file.getAbsolutePath());
                    // Only this action carries the thumbnail path, under "suolue".
                    intent.putExtra("suolue", thumbnailFile.getAbsolutePath());
                    LocalBroadcastManager.getInstance(BaseApp.getContext()).sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * types is set first, so broadcasts from downloads already running also use this type. The
     * address fetched is the one returned by TextUtil.getImagePaths. When the file is already
     * cached, nothing is broadcast.
     */
    public static void setImageBitmap(String url, int type) {
        types = type;
        final File file = new File(Environment.getExternalStorageDirectory(), PATH);
        //2，是否存在文件夹
        if (!file.exists()) {
            file.mkdir();
        }
        if (!StringUtil.isEmpty(url)) {
            mUrl1 = TextUtil.getImagePaths(url);
            String localPath = Environment.getExternalStorageDirectory() + PATH + getFileNames(url);
            Bitmap loacalBitmap = getLoacalBitmap(localPath);
            if (loacalBitmap != null) {
                Log.d("ImageUtils", "本地获取");
            } else {
                //5.不存在
                Log.d("ImageUtils", "网络获取");
                new DownImgAsyncTask(mUrl1).execute(mUrl1);
            }
        }
    }


    /**
     * These helpers rebuild the paths used when saving, so a caller can find a downloaded image or
     * its thumbnail; they do not check that the file exists.
     */
    public static Uri getImageLocationPath(String uris) {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory() + PATH, getFileNames(uris)));
    }

    public static String getImagenPath(String uris) {
        return Environment.getExternalStorageDirectory() + PATH + getFileNames(uris);
    }

    public static Uri getImageLocationPaths(String uris) {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory() + PATH, getFileNamess(uris)));
    }




    //4.网络获取图片
    public static Bitmap getBitmapByUrl(String url) {
        // Any exception while parsing, connecting or reading is caught and leaves the result null,
        // and a response that does not decode also gives null. This is blocking network I/O, so it
        // must run off the main thread.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            Log.d("shaoace", "1");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * 保存图片
     */
    public static File saveImage(Bitmap bmp, String path, String name) {
        // Always writes JPEG at quality 100, whatever extension name has, so a ".png" name holds
        // JPEG data. Overwrites any existing file. Null when writing failed.
        File dir = new File(path);
        // If creating the folder fails, the FileOutputStream constructor throws
        // FileNotFoundException and the method returns null.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }


    /**
     * Returns a bitmap only when the path is non-null, the file opens and its contents decode. The
     * stream is closed in finally whether decoding succeeds or fails.
     */
    public static Bitmap getLoacalBitmap(String url) {
        if (url != null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(url);
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;

            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 根据给定的尺寸缩放图片
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        // The first decode fills only outWidth and outHeight, and the sample size comes from the
        // smaller of the two ratios. A 1000 by 800 image at 200 by 200 gives ratios 5 and 4, so
        // the decode is 250 by 200. extractThumbnail then center-crops to exactly width by height
        // and recycles the decoded bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();

        // 参数为true时，decodeFile只decode图片边界(并不解码图片，只获取宽度和高度)
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // 参数为false时，decodeFile解码图像
        options.inJustDecodeBounds = false;

        //获取原始图像的宽度和高度
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;

        //宽度和高度的缩放比
        int widthRatio = (int) Math.ceil(picWidth / width);
        int heightRatio = (int) Math.ceil(picHeight / height);

        // 根据缩放比例设置图片像素采样
        if (widthRatio <= heightRatio) {
            options.inSampleSize = widthRatio;
        } else {
            options.inSampleSize = heightRatio;
        }
        // An image smaller than the target gives a ratio of 0, which is raised to 1 so the image
        // decodes at full size.
        if (options.inSampleSize <= 0) {// 做一个保底
            options.inSampleSize = 1;
        }

        // 解码图片，即创建Bitmap
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        // ThumbnailUtils二次提取图片
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width,
                height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Scales so one side matches the request and the other side keeps the aspect ratio. For
     * example, 600 by 1500 at width 200 becomes 200 by 500, and 1500 by 600 at height 200 becomes
     * 500 by 200. Images with a ratio above 2 get a centered crop and a caption strip; a ratio of
     * exactly 2 does not. Returns null if the file cannot be read, and calls are serialized on the
     * class.
     */
    public static synchronized Bitmap readBitmap(String pathName, int width, int height) {
        int inSampleSize = 1;
        boolean isLongImage = false;
        boolean isWide = false;
        File file = new File(pathName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片的宽和高
        options.inJustDecodeBounds = true;
        Bitmap bitmapScale = null;
        try {
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // A square image takes the else branch with ratio = 1.
            if (options.outHeight > options.outWidth) {
                float ratio = (float) options.outHeight / (float) options.outWidth;
                if (ratio > 2) {
                    isLongImage = true;
                }
                isWide = false;
                int newW = width; //自定义
                int newH = (int) (newW * ratio);
                width = newW;
                height = newH;
                inSampleSize = ToolsUtils.calculateInSampleSize(options, width, height);
            } else {
                float ratio = (float) options.outWidth / (float) options.outHeight;
                if (ratio > 2) {
                    isLongImage = true;
                }
                isWide = true;
                int newH = height; //自定义
                int newW = (int) (newH * ratio);
                height = newH;
                width = newW;
                inSampleSize = ToolsUtils.calculateInSampleSize(options, width, height);
            }
            // 根据目标尺寸和图片大小计算出的缩放比例

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            in = new FileInputStream(file);
            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The sampled decode can be larger than the target, so this step brings it to the
            // exact size computed above.
            bitmapScale = Bitmap.createScaledBitmap(bmp, width, height, false);
            if (isLongImage) {
                int[] WatermarkRect = new int[4];
                Bitmap corpBitmap = bitmapScale;
                if (isWide) {
                    WatermarkRect[0] = 0;
                    WatermarkRect[1] = 0;
                    // Keeps the full height and a centered width of height times 1.77: a 500 by
                    // 200 bitmap keeps 354 columns starting at x = 73.
                    WatermarkRect[2] = (int) (height * 1.77f);
                    WatermarkRect[3] = height - WatermarkRect[1];
                    int corpPx = (width - WatermarkRect[2]) / 2;
                    corpBitmap = Bitmap.createBitmap(bitmapScale, corpPx, WatermarkRect[1], WatermarkRect[2], WatermarkRect[3]);

                } else {
                    WatermarkRect[0] = 0;
                    WatermarkRect[1] = 0;
                    WatermarkRect[2] = width;
                    WatermarkRect[3] = (int) (width * 1.77f);
                    // Keeps the full width and a centered height of width times 1.77: a 200 by 500
                    // bitmap keeps rows 73 to 426.
                    int corpPx = (height - WatermarkRect[3]) / 2;
                    corpBitmap = Bitmap.createBitmap(bitmapScale, WatermarkRect[0], corpPx, WatermarkRect[2], WatermarkRect[3]);
                }
                //初始化Canvas
                Bitmap labelled = Bitmap.createBitmap(corpBitmap.getWidth(), corpBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(labelled);
                canvas.drawColor(Color.TRANSPARENT);
                Paint textPaint = new Paint();
                Typeface font = Typeface.create("宋体", Typeface.BOLD);
                textPaint.setAntiAlias(true);

                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(font);
                textPaint.setTextSize(ToolsUtils.dp2px(BaseApp.getContext(), 12));

                //将上方图片画到画布上
                canvas.drawBitmap(corpBitmap, 0, 0, textPaint);
                Paint stripPaint = new Paint();
                stripPaint.setColor(Color.parseColor("#77000000"));
                Rect rectFill = new Rect(0, corpBitmap.getHeight() - ToolsUtils.dp2px(BaseApp.getContext(), 24), corpBitmap.getWidth(), corpBitmap.getHeight());
                canvas.drawRect(rectFill, stripPaint);
                //绘制标题
                String title = "长图";
                int textX = (corpBitmap.getWidth() / 2) - ToolsUtils.dp2px(BaseApp.getContext(), 12);
                int textY = corpBitmap.getHeight() - ToolsUtils.dp2px(BaseApp.getContext(), 6);
                canvas.drawText(title, textX, textY, textPaint);

                canvas.save();
                canvas.restore();
                bitmapScale = labelled;
            }
            // createScaledBitmap can return its input unchanged, so the decoded bitmap is recycled
            // only when the result is a different object.
            if (bmp != bitmapScale) {
                bmp.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapScale;
    }

    //添加网络图片
    public static void addImg(Context context, String url, ImageView img, int style) {
        // A URL not starting with "http" (https also matches) gets the fixed server base in front.
        // style must be 1 to 3; other values load nothing. A null URL only logs.
        if (url != null) {
            if (url.startsWith("http")) {
                if (style == 1) {
                    GlideLoadUtils.getInstance().glideLoad(context, url, img, 1);
                } else if (style == 2) {
                    GlideLoadUtils.getInstance().glideLoad(context, url, img, 2);
                } else if (style == 3) {
                    GlideLoadUtils.getInstance().glideLoad(context, url, img, 3);
                }
            } else {
                if (style == 1) {
                    // The base is joined with no separator, so a relative URL must carry any slash
                    // it needs.
                    GlideLoadUtils.getInstance().glideLoad(context, Net.baseUrl() + url, img, 1);
                } else if (style == 2) {
                    GlideLoadUtils.getInstance().glideLoad(context, Net.baseUrl() + url, img, 2);
                } else if (style == 3) {
                    GlideLoadUtils.getInstance().glideLoad(context, Net.baseUrl() + url, img, 3);
                }
            }
        } else {
            ToolsUtils.print("TAG", "图片地址为空");
        }
    }

}
