// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Peer UserCode (one-to-one) or group id. */
    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final boolean ok = LocalStore.send(msg, type, peer);
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (ok) {
                    cb.onSuccess(msg);
                } else {
                    cb.onError(6014, "not logged in or empty message");
                }
            }
        });
    }

    public void deleteLocalMessage(final TIMCallBack cb) {
        final String user = LocalStore.currentUser();
        if (user != null) {
            LocalStore.clearMessages(user, type, peer);
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (user != null) {
                    cb.onSuccess();
                } else {
                    cb.onError(6014, "not logged in");
                }
            }
        });
    }
}
