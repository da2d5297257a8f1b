/*
 * Serializable user profile combining identity, contact, status, account and team role fields. It
 * has no methods, so every value is read and written directly through public fields. Primitive
 * fields default to 0 or false when no value is set.
 */
package com.ixvafen.muliao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBean implements Serializable {


    /**
     * Id : 84bda2d8-efd1-6710-07c7-ba8c20ac2819
     * UserCode : 107
     * NickName : string
     * Sex : 1   1男2女
     * Address : string
     * PersonalSign : string
     * Url : string
     * Status : 0
     * HeadUrl : string
     * Mobile : string
     * UnReadCount : 0
     * TJUserCode : 1
     * RYToken :
     */

    public String Id;
    public String UserCode;
    public String NickName;
    public int Sex;
    public String Address;
    public String PersonalSign;
    public String Url;
    public int Status;
    public String HeadUrl;
    public String BigHeadUrl;
    public String Mobile;
    public int UnReadCount;
    public String TJUserCode;
    public String RYToken;
    /**
     * UserId sits beside Id as a separate field. Nothing here keeps the two in sync.
     */
    public String UserId;
    public String RemarkName;
    public String QrCode;
    public boolean IsErrorThreeTimes;
    public boolean IsSearchMeByMobile;
    public boolean IsAddFriendNotPass;
    //本地
    public boolean IsFriend;
    public String topc;

    public String TransferTeam;
    /**
     * ToTeam is a list of strings, while TransferTeam is a single String.
     */
    public ArrayList<String> ToTeam;
    public boolean IsHavePayPassWord;
    public String Marquee;
    /**
     * Unlike the String amounts in other beans, this is a double, so it carries binary
     * floating-point rounding.
     */
    public double Amount;

    public String videoImgUrl;//视频最后一帧

    public boolean IsOnline;
    public String TalkBackGround;//个人信息背景图

    /**
     * These three role flags stay false unless set.
     */
    public boolean IsTeamCreater;
    public boolean IsTeamManager;
    public boolean IsManager;

}
