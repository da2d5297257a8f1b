/*
 * Backs the chat screen. It fetches a friend's profile for the view and lets the user leave or
 * dissolve a group. Both group actions share one success path: finish the activity, show a toast,
 * and send a local broadcast carrying the conversation id so that listeners can drop that
 * conversation.
 */
package com.ixvafen.muliao.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;

public class ChatPresenter extends BasePresenter<EntityView<UserBean>> {
    public void getFriend(View rootView, String friendid) {
        // The profile goes to the view's model method. The signature covers "friendid" and its
        // value.
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("YOUR_APP_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean userBean) {
                if (view != null) {
                    view.model(userBean);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * converstionId is used only in the broadcast, not in the request. The signature covers teamid
     * alone.
     */
    public void OutTeamSelf(View rootView, String teamid, String converstionId) {
        new SubscriberRes<String>(rootView, Net.getService().OutTeamSelf(teamid, HttpUtils.getMD5("YOUR_APP_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "退群成功");
                    // The action string and the "isGroup" and "conversionId" extras must match the
                    // registered receiver. If they differ, the conversation stays in the list.
                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    intent.putExtra("isGroup", true);
                    intent.putExtra("conversionId", converstionId);
                    // The broadcast uses the view's context after finishActivity has been
                    // requested, so the view must still supply a context at that point.
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void DismissGroup(View rootView, String teamid, String converstionId) {
        // Same flow as OutTeamSelf except for the endpoint and the toast text.
        new SubscriberRes<String>(rootView, Net.getService().DismissGroup(teamid, HttpUtils.getMD5("YOUR_APP_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "该群已解散");
                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    intent.putExtra("isGroup", true);
                    intent.putExtra("conversionId", converstionId);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
