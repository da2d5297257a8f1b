// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Never null; opening a group conversation makes the current user a member. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group) {
            LocalStore.joinGroup(peer, LocalStore.currentUser());
        }
        return new TIMConversation(type, peer);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        String user = LocalStore.currentUser();
        if (user != null) {
            LocalStore.setPushEnabled(user, settings.isEnabled());
        }
    }
}
