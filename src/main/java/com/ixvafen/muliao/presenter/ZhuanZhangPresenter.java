/*
 * Looks up a user by id for the transfer screen and passes the UserBean to the ZhuanZhangView
 * through model. No dialog is shown, and completeDialog does nothing.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ZhuanZhangView;

/**
 * 转账
 */
public class ZhuanZhangPresenter extends BasePresenter<ZhuanZhangView> {
    public void SearchFriendById(View rootView, final String friendId) {
        // The sign is the MD5 of the prefix, "friendid" and the id. For example, id "7" hashes
        // prefix + "friendid7".
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendId,
                HttpUtils.getMD5("YOUR_SIGN_SALT" + "friendid" + friendId))) {
            @Override
            public void onSuccess(UserBean user) {
                if (view != null) {
                    // The user is handed over only while the view is non-null.
                    view.model(user);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
