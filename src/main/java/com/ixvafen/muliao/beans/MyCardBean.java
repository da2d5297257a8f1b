package com.ixvafen.muliao.beans;

public class MyCardBean {


    /**
     * Id : string
     * UserId : yyyyyyyyyyyy
     * BankName : string
     * BankAddress : string
     * BankCode : string
     * BankDetail : string
     * BankUserName : string
     * IdCard : string
     * CreateDate : 2018-03-01 13:58:26
     */


    public String Id;
    public String UserId;
    public String BankName;
    public String BankAddress;
    public String BankCode;
    public String BankDetail;
    public String BankUserName;
    /**
     * IdCard and BankCode are kept as text, so leading zeros survive.
     */
    public String IdCard;
    public String CreateDate;
}
