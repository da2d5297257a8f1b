package com.ixvafen.muliao.beans;

public class KeFuBean {

    /**
     * UserId : 24ff8867-9bc3-4519-466f-ab7b2596f51c
     * NickName : string
     * HeadUrl : images/user/defaulthead@2x.png
     * UserCode : 8042105
     * CreateDate : 2018-01-04 13:28:02
     */

    public String UserId;
    public String NickName;
    /**
     * HeadUrl may be a relative path, as in the sample.
     */
    public String HeadUrl;
    public String UserCode;
    public String CreateDate;
    public String xxxx;
}
