package com.ixvafen.muliao.beans;

public class HongbaoDetailBean {

    /**
     * NickName : string
     * HeadUrl : string
     * Amount : string
     * TotalCount : 2
     * LastCount : 1
     * CreateTime : 2018-03-01 20:02
     * RedType : 1
     * PackId :
     * GetAmount:0.00
     */

    public String NickName;
    public String HeadUrl;
    public String Amount;
    public int TotalCount;
    public int LastCount;
    public String CreateTime;
    public int RedType;
    public String PackId;
    public String CreateDate;
    /**
     * GetAmount and SendAmount are doubles while Amount is text. Both doubles read 0.0 when
     * absent.
     */
    public double GetAmount;
    public double SendAmount;
}
