/*
 * Matches QiangBean field for field: packet info and three int status codes.
 */
package com.ixvafen.muliao.beans;

public class ReadPackageDetailBean {
    public HongBaoBean PackInfo;
    public int IsOverTime;//1表示已过期，0表示未过期
    public int IsHave; //1表示还有红包，0表示没有
    public int IsGet;//1表示没抢过，2表示抢过了，3表示抢光
}
