/*
 * Presenter behind a friend's profile screen: it loads the friend's user record, edits the remark
 * name, deletes the friend and blacklists them, each through a SubscriberRes request whose result
 * lands in the attached EntityView. Each request signs its parameters with an MD5 of a fixed key
 * followed by each parameter name and value. Setting a remark reloads the friend, so the view's
 * model is refreshed from the server. Delete and blacklist close the screen and broadcast locally
 * that the conversation is gone.
 */
package com.ixvafen.muliao.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.MyDialog;

public class OtherInfoPresenter extends BasePresenter<EntityView<UserBean>> {

    public void getFriend(View rootView, String friendid) {
        // The signature input is the key, then the literal name friendid, then its value; the
        // other methods build it the same way, and the remark call appends remarkname and its
        // value in the same name-then-value order.
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean user) {
                // The view may have been detached before the response arrives, so it is checked
                // before use.
                if (view != null) {
                    view.model(user);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void SetBeiZhuNickName(View rootView, String friendid, String remarkname) {
        new SubscriberRes<String>(rootView, Net.getService().SetBeiZhuNickName(friendid, remarkname, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid + "remarkname" + remarkname))) {
            @Override
            public void onSuccess(String bean) {
                // The server reply is ignored; reloading the friend pushes the saved remark back
                // to the screen through view.model.
                getFriend(rootView, friendid);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Opens an edit dialog prefilled with the TextView's current text; maxLength is passed on to
     * MyDialog.
     */
    public void dialog(TextView tv, String friendid, int maxLength) {
        MyDialog dialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String remark = ((MyDialog) dialog).getText(R.id.tv_edit);
                dialog.dismiss();
                // The label shows the new remark at once, before the server confirms it; the same
                // TextView also serves as rootView for the request.
                tv.setText(remark);
                SetBeiZhuNickName(tv, friendid, remark);
            }
        }, maxLength);
        dialog.show();
        dialog.setText(R.id.tv_edit, tv.getText().toString()).setTitle("备注");
    }

    public void DelFriend(View rootview, String friendid, String rongcloundid) {
        new SubscriberRes<String>(rootview, Net.getService().DelFriend(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "已删除该好友");

                    // Receivers registered for this action with LocalBroadcastManager learn which
                    // conversation to drop; the broadcast stays inside this app.
                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    intent.putExtra("conversionId", rongcloundid);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void AddBlack(View rootView, String friendid, String rongcloundid) {
        new SubscriberRes<String>(rootView, Net.getService().AddBlack(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "已将该好友加入黑名单");

                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    // Unlike DelFriend, this broadcast also marks the conversation as not being a
                    // group.
                    intent.putExtra("isGroup", false);
                    intent.putExtra("conversionId", rongcloundid);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
