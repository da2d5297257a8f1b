/*
 * Drives the profile and friend-detail screens. It fetches the current user's or a friend's info,
 * edits the nickname, signature, address and a friend's remark name through MyDialog, changes the
 * avatar, and deletes or blocks a friend. Most edits send one server request and then call
 * getSelfInfo or getFriend, so the view is refreshed from the server's copy. Nickname and avatar
 * changes are also written to the IM SDK profile through TIMFriendshipManager. For the avatar,
 * config opens the picker, an upload method sends the chosen file, and the returned Url goes to
 * ChangeHeadUrl. Signatures are MD5 digests of a fixed key followed by each parameter's name and
 * value.
 */
package com.ixvafen.muliao.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;
import com.ixvafen.muliao.widget.MyDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SelfInfoPresenter extends BasePresenter<EntityView<UserBean>> {

    /**
     * Stores the fetched user through UserUtil.putUser before showing it, so that later reads of
     * the stored user see the new values; both steps are skipped if the view has detached.
     */
    public void getSelfInfo(View rootView) {
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    UserUtil.putUser(bean);
                    view.model(bean);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * For friendid "42" the signature is the MD5 of the key followed by "friendid42".
     */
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


    public void config(Activity context) {

        // Single-image selection with a camera entry and a 1:1 crop, without compression. The
        // result returns to the activity under request code 10086, which the activity's result
        // handling must match.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .previewImage(false)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(true)
                .compress(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .glideOverride(300, 300)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(10086);
    }



    /**
     * 弹出编辑对话框，按type修改昵称、签名或地址
     */
    public void dialog(final TextView tv, final int type, int maxLength) {
        // type selects the field: 0 is the nickname, which must be non-empty and at most 10
        // characters; 1 is the signature and 2 the address, both non-empty. A failed check shows a
        // toast and leaves the dialog open. Otherwise the dialog closes, the TextView shows the
        // new text at once, and the matching update runs with the TextView passed as rootView.
        MyDialog dialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String et = ((MyDialog) dialog).getText(R.id.tv_edit);
                if (type == 0 && StringUtil.isEmpty(et)) {
                    ToolsUtils.toast(view.getContext(), "昵称不能为空");
                } else if (type == 0 && et.length() > 10) {
                    ToolsUtils.toast(view.getContext(), "请输入10字以内的昵称");
                } else if (type == 1 && StringUtil.isEmpty(et)) {
                    ToolsUtils.toast(view.getContext(), "请输入签名");
                } else if (type == 2 && StringUtil.isEmpty(et)) {
                    ToolsUtils.toast(view.getContext(), "请输入地址");
                } else {
                    dialog.dismiss();
                    tv.setText(et);
                    if (type == 0) {
                        UpdateNickName(tv, et);
                    } else if (type == 1) {
                        UpdateUserInfo(tv, et);
                    } else if (type == 2) {
                        UpdateAdress(tv, et);
                    }
                }
            }
        }, maxLength);
        dialog.show();
        // For any other type the title stays empty and no update method is reached.
        String top = "";
        if (type == 0) {
            top = "昵称";
        } else if (type == 1) {
            top = "签名";
        } else if (type == 2) {
            top = "地址";
        }
        // Text and title are set after show(), pre-filling the editor with the value currently
        // displayed.
        dialog.setText(R.id.tv_edit, tv.getText().toString()).setTitle(top);
    }

    //修改昵称
    public void UpdateNickName(View rootView, final String newnickname) {
        // Runs in two stages: the IM SDK profile is updated first, and the server request is sent
        // only from that callback's onSuccess. An SDK failure therefore never reaches the server.
        if (view != null) {
            view.showDialog();
        }
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", newnickname);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.dismissDialog();
                    // A failure whose nickname contains emoji gets its own message; any other
                    // failure gets a generic one.
                    if (StringUtil.containsEmoji(newnickname)) {
                        ToastUtil.toastLongMessage("不能识别的表情符号");
                    } else {
                        ToastUtil.toastLongMessage("修改失败");
                    }
                }

            }

            @Override
            public void onSuccess() {
                new SubscriberRes<String>(rootView, Net.getService().UpdateNickName(newnickname, HttpUtils.getMD5("YOUR_SIGN_KEY" + "newnickname" + newnickname))) {
                    @Override
                    public void onSuccess(String bean) {
                        if (view != null) {
                            view.dismissDialog();
                            ToolsUtils.toast(view.getContext(), "修改成功");
                            // Refetches the profile so that the stored user and the view carry the
                            // server's nickname.
                            getSelfInfo(rootView);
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
        });

    }

    //修改头像
    public void ChangeHeadUrl(View rootView, final String headurl) {
        // The reverse order from UpdateNickName: the server is updated first, and the IM SDK
        // profile only after the server reports success.
        new SubscriberRes<String>(rootView, Net.getService().ChangeHeadUrl(headurl, HttpUtils.getMD5("YOUR_SIGN_KEY" + "headurl" + headurl))) {
            @Override
            public void onSuccess(String bean) {
                HashMap<String, Object> profile = new HashMap<>();
                profile.put("Tag_Profile_IM_Image", headurl);
                TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("修改失败");
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage("修改成功");
                    }
                });
                // Runs immediately after the SDK call is started, without waiting for its
                // callback, so the refresh and the SDK's toast happen independently.
                getSelfInfo(rootView);
            }

            @Override
            public void completeDialog() {
            }

        };
    }


    //修改头像
    public void UploadImgByFile(View rootView, String path, int type) {
        File file = new File(path);
        // The file is sent as one form part named "file" with type image/png, whatever the image's
        // actual format.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // The returned Url is passed to ChangeHeadUrl, chaining upload, server avatar change, IM
        // profile update and refresh.
        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile(type, requestBody, HttpUtils.getMD5("YOUR_SIGN_KEY" + "type" + type))) {
            @Override
            public void onSuccess(UserBean bean) {
                ChangeHeadUrl(rootView, bean.Url);
            }

            @Override
            public void completeDialog() {
            }

        };
    }

    //修改头像
    public void UploadImgByFile1(View rootView, String path, int type) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // The map key closes the part name and appends a filename attribute, so the part reaches
        // the server with the file's name; this request carries no MD5 signature.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile1(type,map)) {
            @Override
            public void onSuccess(UserBean bean) {
                ChangeHeadUrl(rootView, bean.Url);
            }

            @Override
            public void completeDialog() {
            }

        };
    }

    /**
     * Saves the personal signature. On success it shows a toast and refreshes through getSelfInfo,
     * provided the view is still attached.
     */
    public void UpdateUserInfo(View rootView, String personalsign) {
        new SubscriberRes<String>(rootView, Net.getService().UpdateUserInfo(personalsign, HttpUtils.getMD5("YOUR_SIGN_KEY" + "personalsign" + personalsign))) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "设置成功");
                    getSelfInfo(rootView);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void UpdateAdress(View rootView, String adress) {
        // Unlike the other updates in this class, this request carries no MD5 signature.
        new SubscriberRes<String>(rootView, Net.getService().UpdateAdress(adress)) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "修改成功");
                    getSelfInfo(rootView);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }


    //备注名字的提交
    public void SetBeiZhuNickName(View rootView, String friendid, String remarkname) {
        // The signature covers friendid then remarkname, each preceded by its name. On success
        // getFriend reloads the friend, so the view receives the saved remark name.
        new SubscriberRes<String>(rootView, Net.getService().SetBeiZhuNickName(friendid, remarkname, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid + "remarkname" + remarkname))) {
            @Override
            public void onSuccess(String bean) {
                getFriend(rootView, friendid);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 弹出一个自定义的dialog
     */
    public void dialogs(final TextView tv, final String friendid, int maxLength) {
        // Unlike dialog(), the text is not checked, so an empty remark name is also submitted.
        MyDialog dialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String et = ((MyDialog) dialog).getText(R.id.tv_edit);
                dialog.dismiss();
                tv.setText(et);
                SetBeiZhuNickName(tv, friendid, et);
            }
        }, maxLength);
        dialog.show();
        dialog.setText(R.id.tv_edit, tv.getText().toString()).setTitle("备注");
    }


    public void DelFriend(View rootView, String friendid) {
        // On success the screen is closed through finishActivity, and then a toast confirms the
        // deletion using the view's context.
        new SubscriberRes<String>(rootView, Net.getService().DelFriend(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "已删除该好友");
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void AddBlack(View rootView, String friendid) {
        // Same flow as DelFriend: a signed request, then the screen closes and a toast confirms
        // the block.
        new SubscriberRes<String>(rootView, Net.getService().AddBlack(friendid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String bean) {
                if (view != null) {
                    view.finishActivity();
                    ToolsUtils.toast(view.getContext(), "已将该好友加入黑名单");
                }
            }
            @Override
            public void completeDialog() {

            }
        };
    }
}
