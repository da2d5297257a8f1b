/*
 * Checks a password change locally and sends it to the server only when every check passes. Each
 * failed check shows one toast and ends the call.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class ChangePresenter extends BasePresenter<StateView> {
    public void changePassword(View rootView, String oldpass, String newpass, String renewpass) {
        // The checks run in order and only the first failure is reported. Example: an empty old
        // password together with mismatched new entries shows only the old-password message.
        if (StringUtil.isEmpty(oldpass)) {
            ToolsUtils.toast(view.getContext(), "请输入原密码");
        } else if (StringUtil.isEmpty(newpass)) {
            ToolsUtils.toast(view.getContext(), "请输入新密吗");
        } else if (newpass.equals(oldpass)) {
            ToolsUtils.toast(view.getContext(), "新旧密码不能相同");
        } else if (!newpass.equals(renewpass)) {
            ToolsUtils.toast(view.getContext(), "两次密码不一致");
        } else {
            // renewpass is never sent; it serves only the local match check. The signature covers
            // oldpass and then newpass.
            new SubscriberRes<String>(rootView, Net.getService().ChangeLoginPass(oldpass, newpass, HttpUtils.getMD5("YOUR_APP_KEY" + "oldpass" + oldpass + "newpass" + newpass))) {
                @Override
                public void onSuccess(String s) {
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
}
