package com.ixvafen.muliao.beans;

import java.io.Serializable;

/**
 * One group entry. The commented sample shows the paging wrapper these entries arrive in. Absent
 * boolean flags read as false.
 */
public class GroupBean implements Serializable {

    /*接口 Android/GetMyTeamList
    * 传参UserId, Page, PageSize, Info
    * 返回{

    "PageNum":1, 当前页
    "PageSize":12,条目数
    "PageCount":1, 总页数
    "ItemCount":0,服务器返回总条目数

    "Data":
    [{"Name":"记得记得qo","Id":"1e240827-f1f0-f5a3-eb16-701d053f0d7a","CreateDate":"2017-12-21 12:15:59","ImagePath":"","ToTeam":"4396591","IsCreaterMessageUp":"false","IsModify":"true","TeamCode":"NTI1NjE="},{"Name":"","Id":"23577524-dde1-786e-4cea-16f747130118","CreateDate":"2017-12-27 10:50:35","ImagePath":"","ToTeam":null,"IsCreaterMessageUp":"false","IsModify":"true","TeamCode":"NTk4NzU="}],
    ],
}*/

    /**
     * Name : string
     * Id :
     * Type : string
     * CreateDate : string
     * ToTeam : string
     * ImagePath : string
     * IsSetMessageModify : true
     * IsCreaterMessageUp : true
     * TeamCode : string
     * IsOpenQrCodeJoinIn : true
     * IsOpenAddFriendFromTeam : true
     * IsOpenYaoQing : true
     * IsOpenJoinAudit : true
     * IsDel : true
     * IsTransfer : true
     * IsStopTalk : true
     * IsTeamLock : true
     * IsManager : true
     * State : 0
     * TeamCreater : string
     * TeamQrCode : string
     */

    public String Name;
    public String Id;
    public String Type;
    public String CreateDate;
    public String ToTeam;
    public String ImagePath;
    public boolean IsSetMessageModify;
    public boolean IsCreaterMessageUp;
    public String TeamCode;
    public boolean IsOpenQrCodeJoinIn;
    public boolean IsOpenAddFriendFromTeam;
    public boolean IsOpenYaoQing;
    public boolean IsOpenJoinAudit;
    public boolean IsDel;
    public boolean IsTransfer;
    public boolean IsStopTalk;
    public boolean IsTeamLock;
    public boolean IsManager;
    /**
     * State is text even though the sample shows 0, so compare it as a string.
     */
    public String State;
    public String TeamCreater;
    public String TeamQrCode;
    //群介绍、群公告
    public String teamIntroduce;
    public String teamAnnouncement;

    /**
     * Local selection flag, false by default.
     */
    public boolean isSelected;
}
