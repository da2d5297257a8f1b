/*
 * Drives group creation. config opens a picker for a single group photo, and BuildTeam creates the
 * team on the server. getTeamInfo then fetches the new team and copies its name and image into the
 * IM SDK group addressed by TeamCode. Once the team info arrives, every branch finishes both
 * CreateGroupActivity, through its static mActivity, and the current activity; only a successful
 * IM update also opens the group chat. The Context passed to BuildTeam is carried through to start
 * that chat.
 */
package com.ixvafen.muliao.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.CreateGroupActivity;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class CreateGroupInfoPresenter extends BasePresenter<StateView> {
    public void config(Activity activity) {
        // The chosen image comes back to the activity's onActivityResult under request code 10086,
        // so the caller must check for that code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isCamera(true)
                .enableCrop(true)// 是裁剪
                .compress(true)// 是压缩
                .cropCompressQuality(10)// 裁剪压缩质量
                .minimumCompressSize(20)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步或异步压缩
                .glideOverride(300, 300)
                .withAspectRatio(1, 1)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(10086);
    }

    public void BuildTeam(View v, String idlist, String teamname, String teamphoto, String teamtxt, Context context) {
        if (view != null) {
            view.showDialog();
        }
        // The signature joins the fixed key with each parameter name and value in the order
        // idlist, teamname, teamphoto, teamtxt. Reordering them changes the hash.
        new SubscriberRes<GroupBean>(v, Net.getService().BuildTeam(idlist, teamname, teamphoto, teamtxt, HttpUtils.getMD5("YOUR_APP_KEY" + "idlist" + idlist + "teamname" + teamname + "teamphoto" + teamphoto + "teamtxt" + teamtxt))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                if (view != null) {
                    view.dismissDialog();
                    ToolsUtils.toast(view.getContext(), "建群成功");
                    // The lookup uses the server Id from the create response. The IM-side group is
                    // addressed later by the TeamCode that this lookup returns.
                    getTeamInfo(v,groupBean.Id,context);
                }
            }

            @Override
            public void completeDialog() {
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }
    /**
     * 获取信息
     */
    private void getTeamInfo(View v, String teamId, final Context context) {
        new SubscriberRes<GroupBean>(v, Net.getService().TeamInfo(teamId, HttpUtils.getMD5("YOUR_APP_KEY"+"teamid"+teamId))) {
            @Override
            public void onSuccess(final GroupBean groupBean) {
                // An empty TeamCode leaves no IM group to update, so both screens close without
                // opening a chat.
                if (!StringUtil.isEmpty(groupBean.TeamCode)) {
                    TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupBean.TeamCode);
                    param.setGroupName(groupBean.Name);
                    // ImagePath goes through TextUtil.getImagePaths before it becomes the group's
                    // face URL.
                    param.setFaceUrl(TextUtil.getImagePaths(groupBean.ImagePath));
                    TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            if (CreateGroupActivity.mActivity != null) {
                                CreateGroupActivity.mActivity.finish();
                            }
                            view.finishActivity();
                        }

                        @Override
                        public void onSuccess() {
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.Group);
                            chatInfo.setId(groupBean.TeamCode);
                            chatInfo.setChatName(groupBean.Name);
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            // Starting an activity from a Context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // The chat is started before the creation screens close, so the user
                            // lands in the new group.
                            if (CreateGroupActivity.mActivity != null) {
                                CreateGroupActivity.mActivity.finish();
                            }
                            view.finishActivity();
                        }
                    });
                } else {
                    if (CreateGroupActivity.mActivity != null) {
                        CreateGroupActivity.mActivity.finish();
                    }
                    view.finishActivity();
                }
            }

            // This request opens no dialog, and BuildTeam has already closed its own, so there is
            // nothing to dismiss here.
            @Override
            public void completeDialog() {

            }
        };
    }
}
