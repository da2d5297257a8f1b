package com.ixvafen.muliao.beans;

public class TiXianBean {

    /**
     Id
     Status
     0审核中
     1成功
     2驳回
     CreateDate
     Date
     NickName
     UserCode
     Total
     Amount
     ServiceFee
     */

    public String Id;
    /**
     * Status is text, so compare it with "0", "1" or "2" as listed above.
     */
    public String Status;
    public String Date;
    public String NickName;
    public String UserCode;
    public String Total;
    public String Amount;
    public String CreateDate;
    public String ServiceFee;
}
