package com.ixvafen.muliao.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群信息
 */
public class GroupInfoBean implements Serializable {
    /*接口 Android/GetTeamInfo
     * 传参UserId, TeamId
     * 返回{
        创建人成员id集合( 群主id,逗号分割， 并排在首位)：

        "Name":"中国队实力有",  群名称
        "UserList"[{"UserId" "5f448bac-b7b2-581c-75ce-6029f0f007f0","RemarkName":"aaabb",},{},{}] 成员，并显示备注
        "UserCount":30          成员总人数

        群公告：
        群主和管理员可修改

        修改时，群主和管理员都收到提示，群聊天框显示修改人，修改内容。

    }
    */
    public String name;
    /**
     * count is the member total. user and manager are separate FriendBean lists, and either may be
     * null when absent.
     */
    public int count;
    public int status;//0未禁言，1管理员禁言，2全体禁言
    public GroupBean group;
    public ArrayList<FriendBean> user;
    public ArrayList<FriendBean> manager;
}
