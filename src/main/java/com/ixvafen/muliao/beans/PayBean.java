package com.ixvafen.muliao.beans;

/**
 * A recharge order: the WeChat pay request fields, or the Alipay order string in Body.
 */
public class PayBean {
    public String partnerid;
    public String prepayid;
    public String packages;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String Body;
}
