/*
 * Backs the group information screen: it loads group details into the view, edits the name, avatar
 * and announcement, toggles QR-code joining, muting and message options, and handles leaving or
 * dissolving. An avatar change chains three requests, UploadImgByFile then EditTeamPhoto then
 * groupInfo, so the view is refreshed from the server once the new photo URL is stored. Renaming
 * goes through the Tencent IM group manager before the server and uses the teamcode field, so
 * setTeamcode has to be called before any rename. Server requests are signed with an MD5 of the
 * salt followed by each parameter's lower-case name and value.
 */
package com.ixvafen.muliao.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.MyDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupInfoPresenter extends BasePresenter<EntityView<GroupBean>> {
    /**
     * IM-side group ID read only by UpdateTeamName; OutTeamSelf and DismissGroup take their own
     * teamcode parameter, which hides this field inside them.
     */
    private String teamcode;
    public void setTeamcode(String teamcode) {
        this.teamcode = teamcode;
    }

    /**
     * 编辑群名称
     * @param tv_edit
     */
    public void dialog(TextView tv_edit,int type,String groupId){
        MyDialog dialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String name = ((MyDialog) dialog).getText(R.id.tv_edit);
                // Checks apply only when type is 0. An empty name is refused, and so is one over
                // 30 bytes in the default charset, which on Android is UTF-8: ten Chinese
                // characters take 30 bytes and pass, while eleven take 33 and are refused. Other
                // types skip both checks.
                if (type==0&&StringUtil.isEmpty(name)){
                    ToolsUtils.toast(view.getContext(), "群名称不能为空");
                }else if (type==0&&name.getBytes().length>30){
                    ToolsUtils.toast(view.getContext(), "群名称过长");
                }else {
                    // On acceptance the text view is updated at once and is also passed as the
                    // root view of the rename request, before the server has answered.
                    dialog.dismiss();
                    tv_edit.setText(name);
                    UpdateTeamName(tv_edit,groupId,name);
                }
            }
        },15);
        dialog.show();
        // The edit field starts out holding the name currently shown in tv_edit.
        dialog.setText(R.id.tv_edit,tv_edit.getText().toString()).setTitle("群名称");
    }

    /**
     * 图片选择器配置，结果在onActivityResult中回调
     * @param activity
     */
    public void config(final Activity activity){
        // The chosen image comes back through the activity's onActivityResult under request code
        // 10086, so that handler has to test for this code before reading the path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩,true
                .glideOverride(600, 600)// int glide加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(10086);//结果回调onActivityResult code
    }

    /**
     * 图片上传
     * @param rootView
     */
    public void UploadImgByFile(View rootView, String path, final int type,final String teamid) {
        // The path has to name a readable file; OkHttp's file RequestBody reads it only when the
        // request body is written.
        File photoFile = new File(path);
        //建立一个文件上传用的Request Body
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), photoFile);
        //表单字段名为file
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", photoFile.getName(), photoRequestBody);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(photo).build();
        // Signature example: type 3 hashes the salt followed by "type3"; the multipart body is not
        // part of the hash.
        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile(type, body,HttpUtils.getMD5("YOUR_SIGN_SALT"+"type"+type))) {
            @Override
            public void onSuccess(UserBean bean) {
                // The returned Url goes straight to EditTeamPhoto, which in turn reloads the
                // group, so a single upload ends in a view refresh.
                EditTeamPhoto(rootView,teamid,bean.Url);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 编辑群头像
     * @param rootView
     * @param TeamID
     * @param Url
     */
    public void EditTeamPhoto(View rootView, String TeamID, String Url) {
        // The URL is hashed under the key "headurl", so the hash input is the salt + "teamid" +
        // TeamID + "headurl" + Url.
        new SubscriberRes<String>(rootView, Net.getService().EditTeamPhoto(TeamID,Url,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"headurl"+Url))) {
            @Override
            public void onSuccess(String text) {
                // Reloading the group info, rather than patching the view, makes the shown avatar
                // match what the server stored.
                groupInfo(rootView,TeamID);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置二维码进群
     * @param rootView
     * @param TeamID
     * @param state
     */
    public void SetTeamQrCodeJoinIn(View rootView, String TeamID,int state) {
        new SubscriberRes<String>(rootView, Net.getService().SetTeamQrCodeJoinIn(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String text) {
                // State 0 reports QR-code joining as opened, and any other value as closed.
                if (state==0){
                    ToolsUtils.toast(view.getContext(), "二维码进群已开启");
                }else{
                    ToolsUtils.toast(view.getContext(), "二维码进群已关闭");
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 编辑群名称
     * @param rootView
     */
    public void UpdateTeamName(final View rootView, final String teamid, final String newname) {
        if (view != null) {
            view.showDialog();
        }
        // The IM SDK call is keyed by the teamcode field, while the server call below uses teamid,
        // so both have to be known before renaming.
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(teamcode);
        param.setGroupName(newname);
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.dismissDialog();
                    if (StringUtil.containsEmoji(newname)){
                        view.toast("不能识别的表情符号");
                    }else{
                        view.toast("设置失败");
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The server is updated only after the IM SDK accepts the new name.
                new SubscriberRes<String>(rootView, Net.getService().UpdateTeamName(teamid,newname,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+teamid+"newname"+newname))) {
                    @Override
                    public void onSuccess(String text) {
                        if (view != null) {
                            view.dismissDialog();
                            ToolsUtils.toast(view.getContext(), "设置成功");
                        }
                    }

                    @Override
                    public void completeDialog() {
                        // Both this callback and onSuccess dismiss the loading dialog that was
                        // opened at the start of the rename.
                        if (view != null) {
                            view.dismissDialog();
                        }
                    }
                };
            }
        });
    }

    /**
     * 编辑群公告
     * @param rootView
     * @param newannouncement
     */
    public void UpdateTeamAnnouncement(View rootView, String TeamID,String newannouncement) {
        // The announcement text is hashed as-is under the key "newannouncement", after "teamid"
        // and the ID.
        new SubscriberRes<String>(rootView, Net.getService().UpdateTeamAnnouncement(TeamID,newannouncement,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"newannouncement"+newannouncement))) {
            @Override
            public void onSuccess(String body) {
                ToolsUtils.toast(view.getContext(), "设置成功");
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
        // Closes the screen, shows a toast, then broadcasts a local removal intent with isGroup
        // true and the teamcode parameter as conversionId.
        new SubscriberRes<String>(rootView, Net.getService().OutTeamSelf(TeamID,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "退群成功");
                    //通知移除该群会话
                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    intent.putExtra("isGroup",true);
                    intent.putExtra("conversionId",teamcode);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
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
        // LocalBroadcastManager delivers the removal intent only to receivers registered inside
        // this app.
        new SubscriberRes<String>(rootView, Net.getService().DismissGroup(TeamID,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "该群已解散");
                    //通知移除该群会话
                    Intent intent = new Intent("android.intent.action.CONVERSIONHASREMOVEACTION");
                    intent.putExtra("isGroup",true);
                    intent.putExtra("conversionId",teamcode);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

                }
            }
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 群信息
     * @param rootView
     * @param TeamID
     */
    public void groupInfo(View rootView, String TeamID) {
        // Signed with the team ID only; the result replaces the view's model through view.model.
        new SubscriberRes<GroupBean>(rootView, Net.getService().TeamInfo(TeamID,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID))) {
            @Override
            public void onSuccess(GroupBean group) {
                if (view != null) {
                    view.model(group);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置群消息选项
     * @param rootView
     */
    public void SetTeamMessageModify(View rootView, String TeamID, final int type) {
        // Unlike the other calls here, no signature is sent. The toast goes through ToastUtil,
        // which takes no view context, so it runs even when view is null.
        new SubscriberRes<String>(rootView, Net.getService().SetTeamMessageModify(TeamID,type)) {
            @Override
            public void onSuccess(String body) {
                ToastUtil.toastShortMessage("设置成功");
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
        // Same request and same meaning of state as in GroupGuanPresenter: 0 reports everyone
        // muted, and any other value reports muting lifted.
        new SubscriberRes<String>(rootView, Net.getService().SetTeamStopTalk(TeamID,state,HttpUtils.getMD5("YOUR_SIGN_SALT"+"teamid"+TeamID+"state"+state))) {
            @Override
            public void onSuccess(String body) {
                if (view != null) {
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
}
