// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process message store that stands in for the IM service. Every login in the process shares
 * it: conversations per user, profiles, friend remarks, groups and the current user. Watchers are told
 * of every change on the main thread.
 */
public final class LocalStore {

    /** One conversation as one user sees it. */
    public static final class Conv {
        public final TIMConversationType type;
        public final String id;
        final List<TIMMessage> messages = new ArrayList<>();
        int unread;
        long seq;

        Conv(TIMConversationType type, String id) {
            this.type = type;
            this.id = id;
        }

        public List<TIMMessage> getMessages() {
            synchronized (LocalStore.class) {
                return new ArrayList<>(messages);
            }
        }

        public TIMMessage getLastMessage() {
            synchronized (LocalStore.class) {
                return messages.isEmpty() ? null : messages.get(messages.size() - 1);
            }
        }

        public int getUnread() {
            return unread;
        }
    }

    private static final class Group {
        String name = "";
        String face = "";
        final Set<String> members = new LinkedHashSet<>();
    }

    /**
     * All of the store's state lives in these static fields, so it is gone when the process ends.
     * The Tencent IM service instead keeps conversations on its servers.
     */
    private static String current;
    private static long seq;
    private static final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private static final Map<String, Set<String>> pinned = new HashMap<>();
    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final Map<String, Map<String, String>> remarks = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, Boolean> push = new HashMap<>();
    private static final Map<String, Integer> open = new HashMap<>();
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private LocalStore() {
    }

    private static String key(TIMConversationType type, String id) {
        return type + "/" + id;
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void addListener(Runnable l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public static void removeListener(Runnable l) {
        listeners.remove(l);
    }

    /** Tells every watcher, on the main thread, that something changed. */
    public static void changed() {
        for (final Runnable l : listeners) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(l)) {
                        l.run();
                    }
                }
            });
        }
    }

    public static synchronized String currentUser() {
        return current;
    }

    public static void setCurrentUser(String user) {
        synchronized (LocalStore.class) {
            current = user;
            if (user != null) {
                profile(user);
            }
        }
        changed();
    }

    // ---- conversations ----

    public static synchronized Conv conversation(String user, TIMConversationType type, String id, boolean create) {
        Map<String, Conv> map = convs.get(user);
        if (map == null) {
            if (!create) {
                return null;
            }
            map = new HashMap<>();
            convs.put(user, map);
        }
        Conv c = map.get(key(type, id));
        if (c == null && create) {
            c = new Conv(type, id);
            map.put(key(type, id), c);
        }
        return c;
    }

    /** The user's conversations that have had a message: pinned first, then the newest. */
    public static synchronized List<Conv> conversations(final String user) {
        List<Conv> list = new ArrayList<>();
        Map<String, Conv> map = convs.get(user);
        if (map != null) {
            for (Conv c : map.values()) {
                if (c.seq > 0) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, (a, b) -> {
            boolean ta = isPinned(user, a.id), tb = isPinned(user, b.id);
            if (ta != tb) {
                return ta ? -1 : 1;
            }
            return Long.compare(b.seq, a.seq);
        });
        return list;
    }

    public static synchronized int totalUnread(String user) {
        int n = 0;
        Map<String, Conv> map = convs.get(user);
        if (map != null) {
            for (Conv c : map.values()) {
                n += c.unread;
            }
        }
        return n;
    }

    public static synchronized boolean isPinned(String user, String id) {
        Set<String> set = pinned.get(user);
        return set != null && set.contains(id);
    }

    public static void setPinned(String user, String id, boolean top) {
        synchronized (LocalStore.class) {
            Set<String> set = pinned.get(user);
            if (set == null) {
                set = new HashSet<>();
                pinned.put(user, set);
            }
            if (top) {
                set.add(id);
            } else {
                set.remove(id);
            }
        }
        changed();
    }

    /** A chat view for (type, id) is showing to the user: its new messages count as read. */
    public static synchronized void setChatOpen(String user, TIMConversationType type, String id, boolean isOpen) {
        String k = user + "|" + key(type, id);
        Integer n = open.get(k);
        int m = (n == null ? 0 : n) + (isOpen ? 1 : -1);
        if (m > 0) {
            open.put(k, m);
        } else {
            open.remove(k);
        }
    }

    public static void markRead(String user, TIMConversationType type, String id) {
        synchronized (LocalStore.class) {
            Conv c = conversation(user, type, id, false);
            if (c == null || c.unread == 0) {
                return;
            }
            c.unread = 0;
        }
        changed();
    }

    public static void clearMessages(String user, TIMConversationType type, String id) {
        synchronized (LocalStore.class) {
            Conv c = conversation(user, type, id, false);
            if (c == null) {
                return;
            }
            c.messages.clear();
            c.unread = 0;
        }
        changed();
    }

    public static void removeConversation(String user, TIMConversationType type, String id) {
        synchronized (LocalStore.class) {
            Map<String, Conv> map = convs.get(user);
            if (map == null || map.remove(key(type, id)) == null) {
                return;
            }
        }
        changed();
    }

    /**
     * Delivers a message from the current user: stamps sender and time, stores it in the sender's
     * conversation and in the recipient's (one-to-one: keyed by the sender) or every group member's,
     * and bumps the unread count of everyone who does not have that chat open.
     */
    public static synchronized boolean send(TIMMessage msg, TIMConversationType type, String id) {
        // Unlike the IM service, which sends a message through its servers to other devices, this
        // stub delivers it at once and only to users in this process. Every conversation that
        // receives it holds the very same TIMMessage object.
        if (current == null || id == null || msg.getElementCount() == 0) {
            return false;
        }
        if (msg.getSender() == null) {
            msg.setSender(current);
        }
        String from = msg.getSender();
        msg.time = System.currentTimeMillis() / 1000;
        msg.conversation = new TIMConversation(type, id);
        if (type == TIMConversationType.C2C) {
            deliver(from, type, id, msg, false);
            if (!id.equals(from)) {
                deliver(id, type, from, msg, true);
            }
        } else {
            Set<String> to = new LinkedHashSet<>(group(id).members);
            to.add(from); // the sender keeps its copy, member or not
            for (String member : to) {
                deliver(member, type, id, msg, !member.equals(from));
            }
        }
        changed();
        return true;
    }

    /**
     * This method raises a conversation's unread count only when no chat view for it is open in
     * this process, as tracked by setChatOpen. The IM service keeps unread counts on its servers
     * instead.
     */
    private static void deliver(String user, TIMConversationType type, String id, TIMMessage msg, boolean unread) {
        Conv c = conversation(user, type, id, true);
        c.messages.add(msg);
        c.seq = ++seq;
        if (unread && !open.containsKey(user + "|" + key(type, id))) {
            c.unread++;
        }
    }

    // ---- profiles and friends ----

    public static synchronized TIMUserProfile profile(String user) {
        TIMUserProfile p = profiles.get(user);
        if (p == null) {
            p = new TIMUserProfile(user);
            profiles.put(user, p);
        }
        return p;
    }

    public static void setProfile(String user, String nick, String face) {
        synchronized (LocalStore.class) {
            TIMUserProfile p = profile(user);
            if (nick != null) {
                p.nickName = nick;
            }
            if (face != null) {
                p.faceUrl = face;
            }
        }
        changed();
    }

    public static synchronized String remark(String owner, String peer) {
        Map<String, String> map = remarks.get(owner);
        String r = map == null ? null : map.get(peer);
        return r == null ? "" : r;
    }

    public static void setRemark(String owner, String peer, String remark) {
        synchronized (LocalStore.class) {
            Map<String, String> map = remarks.get(owner);
            if (map == null) {
                map = new HashMap<>();
                remarks.put(owner, map);
            }
            map.put(peer, remark == null ? "" : remark);
        }
        changed();
    }

    /** Peers the owner has a remark for or a one-to-one conversation with. */
    public static synchronized List<String> friends(String owner) {
        Set<String> set = new LinkedHashSet<>();
        if (remarks.get(owner) != null) {
            set.addAll(remarks.get(owner).keySet());
        }
        if (convs.get(owner) != null) {
            for (Conv c : convs.get(owner).values()) {
                if (c.type == TIMConversationType.C2C) {
                    set.add(c.id);
                }
            }
        }
        return new ArrayList<>(set);
    }

    // ---- groups ----

    private static Group group(String id) {
        Group g = groups.get(id);
        if (g == null) {
            g = new Group();
            groups.put(id, g);
        }
        return g;
    }

    /** The client never joins groups itself: the backend sets each group's name and members (UserCodes). */
    public static void setGroup(String id, String name, Collection<String> members) {
        synchronized (LocalStore.class) {
            Group g = group(id);
            g.name = name;
            g.members.clear();
            g.members.addAll(members);
        }
        changed();
    }

    public static synchronized String groupName(String id) {
        Group g = groups.get(id);
        return g == null ? "" : g.name;
    }

    public static synchronized String groupFace(String id) {
        Group g = groups.get(id);
        return g == null ? "" : g.face;
    }

    /** Renames a group or changes its face. */
    public static void modifyGroup(String id, String name, String face) {
        synchronized (LocalStore.class) {
            Group g = group(id);
            if (name != null) {
                g.name = name;
            }
            if (face != null) {
                g.face = face;
            }
        }
        changed();
    }

    // ---- offline push ----

    public static synchronized void setPushEnabled(String user, boolean enabled) {
        push.put(user, enabled);
    }

    public static synchronized boolean isPushEnabled(String user) {
        Boolean b = push.get(user);
        return b == null || b;
    }
}
