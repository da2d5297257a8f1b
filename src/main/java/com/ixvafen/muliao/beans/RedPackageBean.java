/*
 * Red packet values, amount and count included, are kept as Strings, so any numeric use needs
 * parsing by the caller.
 */
package com.ixvafen.muliao.beans;

/**
 * 描述：红包实体类
 */
public class RedPackageBean {

    public String amount;
    public String num;
    public String desc;
    public String name;
    public String photo;
    public String Id;
    public String extra;
    public String packageid;
    public String RandomNum;
    public String LeiNum;
    public boolean IsCanInt;

}
