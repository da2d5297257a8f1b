// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the cloud service cannot be reached here and the
// SDK's native code does not load on a JVM. Written from the app's call sites; backed by LocalStore.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public static class ModifyGroupInfoParam {
        final String groupId;
        String name;
        String faceUrl;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setGroupName(String name) {
            this.name = name;
            return this;
        }

        public ModifyGroupInfoParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }

    /** Renames a group or changes its face. */
    public void modifyGroupInfo(ModifyGroupInfoParam param, final TIMCallBack cb) {
        final String user = LocalStore.currentUser();
        final int code = user == null ? 6014 : (param.groupId == null || param.groupId.isEmpty() ? 10007 : 0);
        if (code == 0) {
            LocalStore.modifyGroup(param.groupId, param.name, param.faceUrl);
        }
        LocalStore.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(code, code == 6014 ? "not logged in" : "no group id");
                }
            }
        });
    }
}
