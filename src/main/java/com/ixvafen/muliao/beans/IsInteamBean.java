package com.ixvafen.muliao.beans;

public class IsInteamBean {

    /**
     * State : 1   0没有权限去用群聊  1有
     */

    public int State;
}
