// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The current user's conversations, pins and unread total. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private ConversationManagerKit() {
        LocalStore.addListener(new Runnable() {
            @Override
            public void run() {
                notifyUnread();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** The watcher gets the current total at once (posted), then on every change of it. */
    public void addUnreadWatcher(final MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                watcher.updateUnread(total());
            }
        });
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    private void notifyUnread() {
        int total = total();
        for (MessageUnreadWatcher w : watchers) {
            w.updateUnread(total);
        }
    }

    private int total() {
        String user = LocalStore.currentUser();
        return user == null ? 0 : LocalStore.totalUnread(user);
    }

    public boolean isTopConversation(String id) {
        String user = LocalStore.currentUser();
        return user != null && LocalStore.isPinned(user, id);
    }

    public void setConversationTop(String id, boolean top) {
        String user = LocalStore.currentUser();
        if (user != null) {
            LocalStore.setPinned(user, id, top);
        }
    }

    public void deleteConversation(String id, boolean isGroup) {
        String user = LocalStore.currentUser();
        if (user != null) {
            LocalStore.removeConversation(user, isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
        }
    }

    /** Rows for the current user: pinned first, then the newest; titles from group name, remark, nick, id. */
    public List<ConversationInfo> loadConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        String user = LocalStore.currentUser();
        if (user == null) {
            return list;
        }
        for (LocalStore.Conv c : LocalStore.conversations(user)) {
            boolean group = c.type == TIMConversationType.Group;
            String title;
            String face;
            if (group) {
                title = LocalStore.groupName(c.id);
                face = LocalStore.groupFace(c.id);
            } else {
                title = LocalStore.remark(user, c.id);
                if (title.isEmpty()) {
                    title = LocalStore.profile(c.id).getNickName();
                }
                face = LocalStore.profile(c.id).getFaceUrl();
            }
            if (title == null || title.isEmpty()) {
                title = c.id;
            }
            TIMMessage last = c.getLastMessage();
            list.add(new ConversationInfo(c.id, group, title, LocalStore.isPinned(user, c.id), c.getUnread(),
                    last == null ? null : new MessageInfo(last), face));
        }
        return list;
    }
}
