/*
 * Two paged detail lists, getlist and redlist, with Get and Send amount strings and int counts.
 */
package com.ixvafen.muliao.beans;

public class HongBaoListBean {
    public HongBaoListDetailBean getlist;
    public HongBaoListDetailBean redlist;
    public String GetRedAmount;
    public int GetCount;
    public String SendRedAmount;
    public int SendCount;
}
