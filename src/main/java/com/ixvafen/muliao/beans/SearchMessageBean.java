package com.ixvafen.muliao.beans;

public class SearchMessageBean {

    public String head;
    public String name;
    public String beizhu;
    public String userId;
    /**
     * The chat service's code of the friend or group, for opening its chat.
     */
    public String code;
    public String content;
    /**
     * time is a long and type an int. Both read 0 when unset.
     */
    public long time;
    public int type;
}
