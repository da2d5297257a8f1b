// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/** A message as the kit shows it; the type follows the first element. */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_FILE = 80;

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        TIMElem e = timMessage.getElement(0);
        if (e instanceof TIMTextElem) {
            return MSG_TYPE_TEXT;
        }
        if (e instanceof TIMImageElem) {
            return MSG_TYPE_IMAGE;
        }
        if (e instanceof TIMCustomElem) {
            return MSG_TYPE_CUSTOM;
        }
        return MSG_TYPE_FILE;
    }

    public boolean isGroup() {
        return timMessage.getConversation() != null && timMessage.getConversation().getType() == TIMConversationType.Group;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    /** Short text for the conversation list. */
    public String getSummary() {
        switch (getMsgType()) {
            case MSG_TYPE_TEXT:
                return ((TIMTextElem) timMessage.getElement(0)).getText();
            case MSG_TYPE_IMAGE:
                return "[图片]";
            case MSG_TYPE_CUSTOM:
                return "[自定义消息]";
            default:
                return "[文件]";
        }
    }
}
