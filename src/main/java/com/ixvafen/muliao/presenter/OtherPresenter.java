/*
 * Presenter for another user's profile: it loads the user by id and sends a friend request,
 * signing the id the same way as the other presenters. The friend request shows the view's
 * progress dialog first and hides it both on success and in completeDialog.
 */
package com.ixvafen.muliao.presenter;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.dialog.ApplyFriendDialog;

public class OtherPresenter extends BasePresenter<EntityView<UserBean>> {
    public void ApplyFriend(View rootView, Context context, String friendid) {
        //进度条显示
        view.showDialog();
        new SubscriberRes<String>(rootView, Net.getService().ApplyFriend(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String bean) {
                //进度条消失
                view.dismissDialog();
                // On success a popup built around ApplyFriendDialog is shown that neither the back
                // key nor a tap outside closes, so the user must act on it.
                new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new ApplyFriendDialog(context)).show();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }

    public void getFriend(View rootView, String friendid) {
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    view.model(bean);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

}
