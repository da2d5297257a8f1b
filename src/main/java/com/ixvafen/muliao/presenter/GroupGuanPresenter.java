/*
 * Sends group-management settings to the server: four toggles that each post a team ID and an
 * integer state, plus dissolving and leaving a group. Every request is signed with an MD5 of the
 * salt followed by each parameter's lower-case name and value. The toggle callbacks choose their
 * toast from state. Dissolve and leave close the current screen and broadcast a local intent
 * carrying the group's teamcode.
 */
package com.ixvafen.muliao.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class GroupGuanPresenter extends BasePresenter<StateView> {

    /**
     * 设置是否允许群内添加好友
     * @param rootView
     * @param TeamID
     * @param state
     */
    public void SetIsCanAddFriendFromTeam(View rootView, String TeamID,int state) {
        // Signature example: TeamID "42" with state 1 hashes the salt followed by
        // "teamid42state1", with the keys in the same order as the parameters.
        new SubscriberRes<String>(rootView, Net.getService().SetIsCanAddFriendFromTeam(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    // Here state 0 reports that adding friends inside the group is allowed, and
                    // any other value that it is forbidden.
                    if (state==0){
                        ToolsUtils.toast(view.getContext(), "已允许群内添加好友");
                    }else{
                        ToolsUtils.toast(view.getContext(), "已禁止群内添加好友");
                    }
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置全体禁言
     * @param rootView
     * @param TeamID
     * @param state
     */
    public void SetTeamStopTalk(View rootView, String TeamID,int state) {
        new SubscriberRes<String>(rootView, Net.getService().SetTeamStopTalk(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    // The meaning of 0 is reversed compared with the friend toggle: 0 reports that
                    // everyone is muted, and other values that muting is lifted.
                    if (state==0){
                        ToolsUtils.toast(view.getContext(), "已全员禁言");
                    }else{
                        ToolsUtils.toast(view.getContext(), "已取消全员禁言");
                    }
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置群邀请开启
     * @param rootView
     */
    public void SetIsOpenYaoQing(View rootView, String TeamID,int state) {
        new SubscriberRes<String>(rootView, Net.getService().SetIsOpenYaoQing(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    // For invitations, 0 reports the setting as on and any other value as off.
                    if (state==0){
                        ToolsUtils.toast(view.getContext(), "已开启");
                    }else{
                        ToolsUtils.toast(view.getContext(), "已关闭");
                    }
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置入群状态
     * @param rootView
     */
    public void SetJoinTeam(View rootView, String TeamID,int state) {
        // Same signature layout as the other toggles; only the endpoint differs.
        new SubscriberRes<String>(rootView, Net.getService().SetJoinTeam(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    if (state==0){
                        ToolsUtils.toast(view.getContext(), "已开启");
                    }else{
                        ToolsUtils.toast(view.getContext(), "已关闭");
                    }
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 解散群组
     * @param rootView
     */
    public void DismissGroup(View rootView, String TeamID, final String teamcode) {
        // Dissolving sends only the team ID, so the signature covers the salt plus "teamid" and
        // the ID.
        new SubscriberRes<String>(rootView, Net.getService().DismissGroup(TeamID,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    // The screen is closed first, and the toast and broadcast then use the view's
                    // context. The broadcast's conversionId is the separate teamcode argument, not
                    // the TeamID used for the request.
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "该群已解散");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("android.intent.action.CONVERSIONHASREMOVEACTION")
                            .putExtra("isGroup", true).putExtra("conversionId", teamcode));
                }
            }
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 退群
     * @param rootView
     */
    public void OutTeamSelf(View rootView, String TeamID, final String teamcode) {
        // Leaving mirrors dissolving except for the endpoint and the toast text, and sends the
        // same removal broadcast.
        new SubscriberRes<String>(rootView, Net.getService().OutTeamSelf(TeamID,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "退群成功");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("android.intent.action.CONVERSIONHASREMOVEACTION")
                            .putExtra("isGroup", true).putExtra("conversionId", teamcode));
                }
            }
            @Override
            public void completeDialog() {
            }
        };
    }
}
