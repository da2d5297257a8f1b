package com.ixvafen.muliao.beans;

/**
 * One blocked entry. All fields are text and stay null when their key is absent.
 */
public class BlackerBean {

    /**
     * CreateDate : 2018-02-23 17:22:21
     * FriendId : 8535454a-6ebb-44d0-4c94-719cf1e21ab8
     * NickName : 哈哈哈
     * HeadUrl : string
     */

    public String CreateDate;
    public String FriendId;
    public String NickName;
    public String HeadUrl;
}
