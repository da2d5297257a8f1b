package com.ixvafen.muliao.beans;

public class CommentBean {

    /**
     * ToUserId : 8f862962-8ff7-62fe-1f7d-459ca4269cd7
     * UserId : yyyyyyyyyyyy
     * ToNickName : string
     * NickName : string
     * Content : 252
     * ImagePath : string
     * Id :
     */

    public String ToUserId;
    public String UserId;
    public String ToNickName;
    public String NickName;
    public String Content;
    public String ImagePath;
    public String Id;
}
