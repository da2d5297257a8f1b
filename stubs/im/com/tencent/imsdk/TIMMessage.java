// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    long time;
    TIMConversation conversation;

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    /** 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(LocalStore.currentUser());
    }

    /** Seconds since the epoch at sending; 0 before. */
    public long timestamp() {
        return time;
    }

    /** The conversation it was sent to; null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public void getSenderProfile(final TIMValueCallBack<TIMUserProfile> cb) {
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sender == null) {
                    cb.onError(6004, "no sender");
                } else {
                    cb.onSuccess(LocalStore.profile(sender));
                }
            }
        });
    }
}
