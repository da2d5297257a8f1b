package com.ixvafen.muliao.beans;

public class WebBean {

    /**
     * UserId : 84bda2d8-efd1-6710-07c7-ba8c20ac2819
     * VideoPath : string
     * Id : 13
     * RealName : 张三
     */

    public int UserId;
    public String VideoPath;
    /**
     * Id and UserId are ints and read 0 when their key is absent.
     */
    public int Id;
    public String RealName;
}
