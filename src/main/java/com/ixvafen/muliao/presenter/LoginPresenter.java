/*
 * Logs a user in with an account and password or with a phone and SMS code. Each method checks its
 * inputs first and shows a message instead of calling the server when one is empty. Otherwise it
 * shows a dialog and sends the request through Net.getServices(). On success it caches the user
 * through UserUtil, stores the account as the phone in the app model and passes the user to the
 * view.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

public class LoginPresenter extends BasePresenter<EntityView<UserBean>> {
    public void login(View rootView, String account, String password) {
        // The password is checked only after the account, so an empty account shows only the
        // account message.
        if (StringUtil.isEmpty(account)) {
            view.snb("账号不能为空！");
        } else if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空！");
        } else {
            view.showDialog();
            // The signature hashes the fixed key followed by mobile, the account, password and the
            // password value, in that order.
            new SubscriberRes<UserBean>(rootView, Net.getServices().login(account, password, HttpUtils.getMD5("YOUR_SIGN_KEY" + "mobile" + account + "password" + password))) {
                @Override
                public void onSuccess(UserBean model) {
                    view.dismissDialog();
                    ToolsUtils.toast(view.getContext(),"登录成功");
                    // The user is cached before view.model runs, so whatever the view does next
                    // can already read it.
                    UserUtil.putUser(model);
                    BaseApp.getModel().setUserPhone(account);
                    view.model(model);
                }

                @Override
                public void completeDialog() {
                    // The dialog is dismissed on completion as well as in onSuccess.
                    view.dismissDialog();
                }
            };
        }
    }

    public void loginBySms(View rootView, String account, String verify) {
        if (StringUtil.isEmpty(account)) {
            view.snb("手机号不能为空！");
        } else if (StringUtil.isEmpty(verify)) {
            view.snb("验证码不能为空！");
        } else {
            view.showDialog();
            // SMS login sends no signature.
            new SubscriberRes<UserBean>(rootView, Net.getServices().LoginBySms(account, verify)) {
                @Override
                public void onSuccess(UserBean model) {
                    view.dismissDialog();
                    ToolsUtils.toast(view.getContext(),"登录成功");
                    UserUtil.putUser(model);
                    // The account is stored as the user's phone, the same as in password login.
                    BaseApp.getModel().setUserPhone(account);
                    view.model(model);
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            };
        }
    }
}
