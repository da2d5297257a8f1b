package com.ixvafen.muliao.widget;

import com.ixvafen.muliao.beans.GroupMemberBean;

import java.util.Comparator;

/**
 * Orders group members by their index letter (topc), "#" last.
 */
public class PinyinMemberComparator implements Comparator<GroupMemberBean> {
    @Override
    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        return PinyinFriendComparator.compareLetters(o1.topc, o2.topc);
    }
}
