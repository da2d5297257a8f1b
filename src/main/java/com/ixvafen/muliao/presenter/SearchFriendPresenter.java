/*
 * Looks up a user by mobile number and hands the match to the view, or shows a toast when the
 * server returns no user. The request is signed with the MD5 digest of a fixed key, the word
 * "search" and the mobile number, joined in that order.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;

public class SearchFriendPresenter extends BasePresenter<EntityView<UserBean>> {
    public void SearchFriend(View rootView, String mobile) {
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriend(mobile, HttpUtils.getMD5("YOUR_SIGN_KEY"+"search" + mobile))) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    // A null bean means no user matched; nothing reaches the view in that case.
                    if (bean != null) {
                        view.model(bean);
                    } else {
                        ToolsUtils.toast(view.getContext(), "未搜索到该用户");
                    }
                }
            }

            // Left empty because this search opens no loading dialog, so there is nothing to
            // close.
            @Override
            public void completeDialog() {

            }
        };
    }
}
