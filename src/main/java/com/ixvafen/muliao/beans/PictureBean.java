/*
 * Groups image and video path strings with an Android Bitmap. Unlike many beans here, it is not
 * Serializable.
 */
package com.ixvafen.muliao.beans;

import android.graphics.Bitmap;

public class PictureBean {
    public String image;
    public String imagepath;
    public String videopath;
    public Bitmap bitmap;
}
