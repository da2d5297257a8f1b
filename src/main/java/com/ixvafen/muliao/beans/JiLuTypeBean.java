package com.ixvafen.muliao.beans;

public class JiLuTypeBean {

    /**
     * Id : 1
     * Name : 零钱账单
     */

    public String Id;
    public String Name;
}
