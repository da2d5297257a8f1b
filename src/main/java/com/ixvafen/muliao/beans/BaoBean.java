package com.ixvafen.muliao.beans;

/**
 * Amounts and dates are text. IsLuck is an int, so a missing key reads as 0.
 */
public class BaoBean {

    /**
     * UserId : aec8d992-3cf2-4102-4cec-a64128ab9d0a
     * NickName : string
     * HeadUrl : string
     * Amount : 0.01
     * IsLuck : 1
     * OpenTime :
     * CreateDate : 2018-03-01
     */

    public String userid;
    public String NickName;
    public String HeadUrl;
    public String Amount;
    public int IsLuck;
    public String OpenTime;
    public String CreateDate;
}
