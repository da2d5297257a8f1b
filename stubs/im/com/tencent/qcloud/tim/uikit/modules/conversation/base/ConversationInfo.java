// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/** One row of the conversation list. */
public class ConversationInfo {
    private final String id;
    private final boolean group;
    private String title;
    private final boolean top;
    private final int unread;
    private final MessageInfo lastMessage;
    private final String faceUrl;

    public ConversationInfo(String id, boolean group, String title, boolean top, int unread, MessageInfo lastMessage, String faceUrl) {
        this.id = id;
        this.group = group;
        this.title = title;
        this.top = top;
        this.unread = unread;
        this.lastMessage = lastMessage;
        this.faceUrl = faceUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unread;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public String getIconUrl() {
        return faceUrl;
    }

    /** A one-to-one row takes the friend's remark as its title when there is one. */
    public void setTimFriends(List<TIMFriend> friends) {
        if (group || friends == null) {
            return;
        }
        for (TIMFriend f : friends) {
            if (id.equals(f.getIdentifier()) && f.getRemark() != null && !f.getRemark().isEmpty()) {
                title = f.getRemark();
            }
        }
    }
}
