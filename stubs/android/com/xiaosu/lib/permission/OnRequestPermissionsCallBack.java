// Stand-in for the permission helper (com.xiaosu.lib.permission): not served by any registry here.
package com.xiaosu.lib.permission;

public interface OnRequestPermissionsCallBack {

    /** All asked permissions are granted. */
    void onGrant();

    /** The first refused permission; never is true when Android will not ask again. */
    void onDenied(String permission, boolean never);
}
