package com.ixvafen.muliao.beans;

public class GroupMemberBean {

    /**
     * UserId : string
     * NickName : string
     * Remarkname : string
     * HeadUrl : string
     * type : string
     * Status:0  1未禁言 2被禁言
     * IsOnLine : true
     * IsTeamCreater : true
     * IsTeamManager : true
     * UserCode : string
     * topc : string
     */

    public String UserId;
    public String NickName;
    public String Remarkname;
    public String HeadUrl;
    public String type;
    /**
     * Status is an int, so a missing key reads as 0. IsTeamCreater and IsTeamManager are
     * independent flags.
     */
    public int Status;
    public boolean IsOnLine;
    public boolean IsTeamCreater;
    public boolean IsTeamManager;
    public String UserCode;
    public String topc;
    /**
     * Local selection state.
     */
    public boolean isSelected;
}
