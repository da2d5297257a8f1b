/*
 * One page of HongbaoDetailBean items. The page fields are Strings, but ItemCount is an int.
 */
package com.ixvafen.muliao.beans;

import java.util.ArrayList;

public class HongBaoListDetailBean {
    public String PageNum;
    public String PageSize;
    public String PageCount;
    public int ItemCount;
    public ArrayList<HongbaoDetailBean> Data;
}
