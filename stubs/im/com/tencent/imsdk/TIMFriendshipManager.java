// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Keys "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image"; an empty map succeeds. */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack cb) {
        final String user = LocalStore.currentUser();
        if (user != null) {
            Object nick = profile.get("Tag_Profile_IM_Nick");
            Object face = profile.get("Tag_Profile_IM_Image");
            LocalStore.setProfile(user, nick == null ? null : nick.toString(), face == null ? null : face.toString());
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    cb.onSuccess();
                } else {
                    cb.onError(6014, "not logged in");
                }
            }
        });
    }

    /** The peers the current user has a remark for or a one-to-one conversation with. */
    public void getFriendList(final TIMValueCallBack<List<TIMFriend>> cb) {
        final String user = LocalStore.currentUser();
        final List<TIMFriend> list = new ArrayList<>();
        if (user != null) {
            for (String peer : LocalStore.friends(user)) {
                list.add(new TIMFriend(peer, LocalStore.remark(user, peer)));
            }
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(6014, "not logged in");
                }
            }
        });
    }

    /** Key "Tag_SNS_IM_Remark"; friendship itself is kept by the app's server, so any peer is accepted. */
    public void modifyFriend(String identifier, HashMap<String, Object> values, final TIMCallBack cb) {
        final String user = LocalStore.currentUser();
        final boolean ok = user != null && identifier != null;
        if (ok && values.containsKey("Tag_SNS_IM_Remark")) {
            Object remark = values.get("Tag_SNS_IM_Remark");
            LocalStore.setRemark(user, identifier, remark == null ? "" : remark.toString());
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onError(6014, "not logged in");
                }
            }
        });
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> list = new ArrayList<>();
        for (String u : users) {
            list.add(LocalStore.profile(u));
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(list);
            }
        });
    }
}
