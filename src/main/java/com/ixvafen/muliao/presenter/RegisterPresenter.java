/*
 * Presenter for sign-up: it opens the picture picker for an avatar, validates the form, sends the
 * SMS code and registers through Net.getServices(), storing the returned user locally. Form errors
 * in register appear as toasts, while the SMS and validDate paths report through snb.
 */
package com.ixvafen.muliao.presenter;

import android.app.Activity;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.StateView;

public class RegisterPresenter extends BasePresenter<StateView> {


    /**
     * Opens a single-choice image picker with camera, square crop and compression; the result
     * comes back to the activity under request code 10086, which its onActivityResult has to
     * match.
     */
    public void config(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .previewImage(false)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(600, 600)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(10086);
    }

    public void register(View rootView,String phone, String password, String code, String nickname, String useravatar) {
        if (StringUtil.isEmpty(phone)) {
            ToolsUtils.toast(view.getContext(), "手机号不能为空");
        } else if (!TextUtil.isMobile(phone)) {
            ToolsUtils.toast(view.getContext(), "手机号格式无效");
        } else if (StringUtil.isEmpty(password)) {
            ToolsUtils.toast(view.getContext(), "密码不能为空");
        } else if (StringUtil.isEmpty(nickname)) {
            ToolsUtils.toast(view.getContext(), "昵称不能为空");
        } else {
            new SubscriberRes<UserBean>(rootView, Net.getServices().Register(phone, password, code, nickname, useravatar)) {
                @Override
                public void onSuccess(UserBean result) {
                    ToolsUtils.toast(view.getContext(), "注册成功");
                    // The new user is saved before the screen closes, so later screens can read it
                    // through UserUtil.
                    UserUtil.putUser(result);
                    view.finishActivity();
                }
                @Override
                public void completeDialog() {

                }
            };
        }

    }

    public void validphone(View rootView,String phone,int codeType) {
        if (StringUtil.isEmpty(phone)){
            view.snb("手机号不能为空");
        }else if(!TextUtil.isMobile(phone)){
            view.snb("手机格式无效");
        }else {

            // Unlike the pay-password flow, this request sends the phone along with codeType.
            new SubscriberRes<String>(rootView, Net.getServices().SendSms(phone,codeType)) {
                @Override
                public void onSuccess(String body) {
                    view.snb("发送成功！");
                }
                @Override
                public void completeDialog() {

                }
            };
            // The view starts its verification step as soon as the request is sent, not when it
            // succeeds.
            view.verification();
        }

    }

    public void validDate(String phone, String code, String password) {
        if (StringUtil.isEmpty(phone))
            view.snb("手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            view.snb("手机号格式无效");
        else if (StringUtil.isEmpty(password))
            view.snb("密码不能为空");
        else if (password.length() < 6) {
            view.snb("密码长度不能少于6位");
        } else {
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

}
