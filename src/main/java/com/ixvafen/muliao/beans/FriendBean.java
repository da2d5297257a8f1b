package com.ixvafen.muliao.beans;

public class FriendBean {

    /**
     * NickName : string
     * UserCode : string
     * RemarkName : string
     * Id :
     * UserId : yyyyyyyyyyyy
     * FriendId : yyyyyyyyyyyy
     * HeadUrl : string
     * CreateDate : 2018-02-23 13:59:56
     * Tel : string
     * topc : string
     * xxxx : string
     * IsOnline : true
     */

    public String NickName;
    public String UserCode;
    public String RemarkName;
    public String UserId;
    public String FriendId;
    public String HeadUrl;
    public String CreateDate;
    public String Tel;
    public String topc;
    public String xxxx;
    public boolean IsOnline;
    //local
    public boolean isSelected;
    public boolean IsFriend;
}
