/*
 * Shared group file entry with an int id and two image paths that start as empty strings.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;

/* 描述：实体类*/
public class GroupPicture implements Serializable{

    /*接口 Android/GetMyTeamFiles
* 传参userId,TeamId
* 返回
*    Id共享文件ID
    ImagePath共享文件路径 直接赋值给shareImageLoader.load显示

"Data":
[{"Id":"","ImagePath":""},{"Id":"","ImagePath":""},{"Id":"","ImagePath":""}]
}*/

    public int Id;
    public String ImagePath = "";

    public String BigImage = "";

    /**
     * Overwrites the empty defaults with whatever is passed, null included.
     */
    public GroupPicture(int id, String imagePath, String bigImage) {
        this.Id = id;
        this.ImagePath = imagePath;
        this.BigImage = bigImage;
    }

    /**
     * Leaves Id at 0 and both paths as empty strings.
     */
    public GroupPicture() {
    }
}
