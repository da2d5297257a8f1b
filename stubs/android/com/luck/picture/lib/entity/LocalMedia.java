// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the 2.x line is not served for android.support.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One chosen file: its path, the cropped and the compressed copies, and a video's length. */
public class LocalMedia implements Serializable {
    private final String path;
    private final int mimeType;
    private final long duration;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path, long duration, int mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    /** Length of a video in ms, 0 for images. */
    public long getDuration() {
        return duration;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
