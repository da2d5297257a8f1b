/*
 * Record with friend name, id and avatar, two date strings, an int Status and a separate
 * StatusName string.
 */
package com.ixvafen.muliao.beans;

public class NewBean {

    public String FNickName;
    public String FriendId;
    public String CreateDate;
    public String FHeadUrl;
    public int Status;
    public String Date;
    public String StatusName;
    public String UserId;
}
