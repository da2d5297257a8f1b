/*
 * Serializable image reference holding file, image and picture paths or URLs, plus two int ids.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;

public class Image implements Serializable {

    public String FilePath;
    public String ImageUrl;
    public String ImagePath;
    public int Id;
    public int ParentId;
    public String PictureUrl;

    public Image() {
    }

    /**
     * Sets only FilePath, and every other field keeps its default of null or 0.
     */
    public Image(String filePath) {
        FilePath = filePath;
    }
}
