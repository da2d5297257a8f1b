package com.ixvafen.muliao.beans;

public class JiLuBean {

    /**
     * 待验证
     * Id:c6923427-4fe6-8bb6-e632-5dfcf3a70165
     * UserId:84bda2d8-efd1-6710-07c7-ba8c20ac2819
     * NickName:帐号02
     * UserCode:107
     * PackId:
     * FinancialId:10
     * Time:2018-06-06
     * ServiceFee:0.12
     * Status:0
     * mmoney:1
     */
    /**
     * Id /
     * Time /
     * Amount /
     * ServiceFee
     */

    public int FinancialId;
    public String NickName;
    public String PackId;
    public String Time;
    public String Date;
    public String ServiceFee;
    public String Amount;
    public String Id;
    public int Status;
    public String mmoney;
    public String UserCode;
    public String CreateDate;
    public String Description;
    public boolean IsCompanyIncome;
    // 接口新
    public String Total;
    public String FiName;


}
