package com.ixvafen.muliao.beans;

public class PayAssistantBean {

    /**
     Id
    UserId
    Type
    类型{50充值 99非限分享 100转入 101提现-100转出}
    Content
    内容{转入时成功 - CoinNum}
    Amount
    IsRead
    是否已读
    CreateDate
    CreateTime
     */

    public String Id;
    public String UserId;
    /**
     * Type is text although the codes listed above are numbers, so compare it with string values.
     */
    public String Type;
    public String Content;
    public String Amount;
    public boolean IsRead;
    public String CreateDate;
    //new add
    public String CreateTime;
    public String Title;
    public boolean IsCompanyIncome;
    /**
     * FunType is an int and reads 0 when absent.
     */
    public int FunType;

}
