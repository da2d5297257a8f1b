package com.ixvafen.muliao.base;

/** A place row: name, address and whether it is picked. */
public class WeiZhiBean {
    public String name;
    public String address;
    public boolean isSelect;
}
