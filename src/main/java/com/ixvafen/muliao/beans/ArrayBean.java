/*
 * Generic paged response that adds lists of M, counts and page values to the message field it
 * inherits from ErrorBean.
 */
package com.ixvafen.muliao.beans;

import java.util.ArrayList;

public class ArrayBean<M> extends ErrorBean {
    public ArrayList<M> Data;
    public int count;
    public ArrayList<M> TopList;
    public ArrayList<M> MiddleList;
    public int usercount;
    public int ItemCount;
    public String PageCount;//总页数

    public String PageNum;//当前页
    public String PageSize;//条目数
    public ArrayList<M> query;
}
