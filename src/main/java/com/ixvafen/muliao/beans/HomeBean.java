package com.ixvafen.muliao.beans;

public class HomeBean {

    /**
     * Id : 68f5b61b-cf4c-aca7-1da6-feb4a174a275
     * Type : 游戏服务
     * Sort : string
     * CreateDate : string
     * ImgPath : string
     * Name : string
     * Url : string
     */

    public String Id;
    public String Type;
    /**
     * Sort is text, so ordering by it compares strings, and "10" comes before "9".
     */
    public String Sort;
    public String CreateDate;
    public String ImgPath;
    public String Name;
    public String Url;
}
