/*
 * Presenter for setting a payment password: it validates input, asks the server for an SMS code
 * and submits the new password with that code, reporting input problems through the StateView's
 * snb messages. A separate validDate path checks phone and password and hands the code to SMSSDK
 * instead of this app's server.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class PayPasswordPresenter extends BasePresenter<StateView> {


    /**
     * Checks run in order and only the first failure is shown. No request goes out until all of
     * them pass. The phone is checked but not sent; only code and password go to the server, once
     * the repeated password (passwords) matches it.
     */
    public void paypassword(View rootView, String phone, String password, String passwords, String code) {
        if (StringUtil.isEmpty(phone)){
            view.snb("手机号不能为空");
        }else if(!TextUtil.isMobile(phone)){
            view.snb("手机号格式无效");
        }else if(StringUtil.isEmpty(password)){
            view.snb("密码不能为空");
        }else if(StringUtil.isEmpty(code)){
            view.snb("验证码不能为空");
        }else if(!password.equals(passwords)){
            view.snb("两次密码不一致");
        }else {
            new SubscriberRes<String>(rootView, Net.getService().SetPayPassWord(code, password)) {
                @Override
                public void onSuccess(String body) {
                    if (view != null) {
                        ToolsUtils.toast(view.getContext(),"修改成功");
                        view.success();
                    }
                }

                @Override
                public void completeDialog() {

                }
            };
        }

    }

    public void validphone(View rootView, String phone,int type) {
        if (StringUtil.isEmpty(phone)){
            view.snb("手机号不能为空");
        }else if(!TextUtil.isMobile(phone)){
            view.snb("手机格式无效");
        }else {
             // The SMS request carries only type; the phone is validated locally but is not sent
             // with this request.
             new SubscriberRes<String>(rootView, Net.getService().SendSetPayPassSms(type)) {
                 @Override
                 public void onSuccess(String body) {
                     ToastUtil.toastShortMessage("发送成功！");
                 }

                 @Override
                 public void completeDialog() {

                 }
             };
            // verification() runs right after the request is dispatched, without waiting for its
            // reply, so the view reacts even if sending later fails.
            if (view != null) {
                view.verification();
            }

        }
    }

    public void validDate(String phone, String code, String password) {
        if (StringUtil.isEmpty(phone))
            view.snb("手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            view.snb("手机号格式无效");
        else if (StringUtil.isEmpty(password))
            view.snb("密码不能为空");
        else if (password.length()<6) {
            view.snb("密码长度不能少于6位");
        }else {
            // 86 is the country calling code for the phone; the call returns nothing, so any
            // verdict must arrive outside this method.
            SMSSDK.submitVerificationCode("86",phone,code);
        }
    }

}
