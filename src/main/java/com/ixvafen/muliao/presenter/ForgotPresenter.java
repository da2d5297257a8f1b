/*
 * Drives the forgot-password screen: validphone checks the phone number and asks the server to
 * send an SMS code, and forget checks the phone and code before submitting the new password with
 * that code. Each failed check shows a toast and ends the method, so no request is made.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class ForgotPresenter extends BasePresenter<StateView> {

    /**
     * 修改密码
     * @param rootView
     * @param linkPhone
     * @param newPassword
     * @param Code
     */
    public void forget(View rootView, String linkPhone, String newPassword,String Code) {
        // Checks run in order and only the first failing one is reported; an empty phone number
        // gives the empty-number toast even when the code is also empty.
        if (StringUtil.isEmpty(linkPhone)) {
            ToolsUtils.toast(view.getContext(), "手机号不能为空");
        }else if (!TextUtil.isMobile(linkPhone)) {
            ToolsUtils.toast(view.getContext(), "手机号格式无效");
        }else if (StringUtil.isEmpty(Code)) {
            ToolsUtils.toast(view.getContext(), "密码不能为空");
        }else{
            new SubscriberRes<String>(rootView, Net.getServices().FindPassword(linkPhone, newPassword, Code)) {
                @Override
                public void onSuccess(String body) {
                    if (view != null) {
                        ToolsUtils.toast(view.getContext(), "修改成功");
                        view.success();
                    }
                }

                @Override
                public void completeDialog() {
                }
            };
        }
    }

    /**
     * 获取验证码
     * @param rootView
     */
    public void validphone(View rootView,String linkPhone) {
        if (StringUtil.isEmpty(linkPhone)) {
            ToolsUtils.toast(view.getContext(), "手机号不能为空");
        }
        else if (!TextUtil.isMobile(linkPhone)) {
            ToolsUtils.toast(view.getContext(), "手机号格式无效");
        }
        else{
            // No signature is attached to this request, and the second argument is the literal 2.
            new SubscriberRes<String>(rootView, Net.getServices().SendSms(linkPhone,2)) {
                @Override
                public void onSuccess(String body) {
                    ToastUtil.toastShortMessage("发送成功！");
                }

                @Override
                public void completeDialog() {
                }
            };
            // This runs as soon as the request is created, not from onSuccess, so the view enters
            // its verification state whether or not the SMS is actually sent.
            if (view != null) {
                view.verification();
            }
        }
    }
}
