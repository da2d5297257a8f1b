package com.ixvafen.muliao.beans;

public class CachBean {

    /**
     * WXServiceFeeBL : 0.10
     * BankServiceFeeBL : 0.15
     * Multiple : 5
     * ALServiceFeeBL : 0.20
     * Min : 20
     * IsOpenWXCash : true
     * IsOpenAliCash : true
     * IsOpenBankCash : true
     * WhyWXCash : string
     * WhyAliCash : string
     * WhyBanksCash : string
     */

    public String WXServiceFeeBL;
    public String BankServiceFeeBL;
    public String Multiple;
    public String ALServiceFeeBL;
    public String Min;
    /**
     * Each IsOpen flag pairs with its Why field, which holds the reason when the flag is false.
     */
    public boolean IsOpenWXCash;
    public boolean IsOpenAliCash;
    public boolean IsOpenBankCash;
    public String WhyWXCash;
    public String WhyAliCash;
    public String WhyBanksCash;
}
