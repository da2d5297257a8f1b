/*
 * Flat result holder with no logic: a code, numeric and flag results, error fields and payment
 * order strings all sit side by side in one class.
 */
package com.ixvafen.muliao.beans;

import com.google.gson.annotations.SerializedName;

public class BalanceBean {

    public String Code;
    /**
     * Code : 200
     * Id : 没中雷
     * RandomNum : 107
     * LeiNum : 0
     * IsCanInt : false
     */

    public String Id;
    public int RandomNum;
    public String LeiNum;
    public boolean IsCanInt;

    public String Body;
    public String SellerId;
    public String Msg;

    public boolean IsError;
    public String timestamp;
    public String OutTradeNo;
    public String prepayid;
    public String SubCode;
    public String partnerid;
    public String SubMsg;
    public String sign;
    public String TradeNo;
    public String noncestr;
    public String TotalAmount;
    /**
     * A field cannot be named package in Java, so this annotation binds the JSON key package to
     * packageName.
     */
    @SerializedName("package")
    public String packageName;


}
