/*
 * Fetches the current user's profile with a request signed by the MD5 of the fixed key. It stores
 * the result through UserUtil.putUser and passes it to the view. This is the same flow as
 * SelfInfoPresenter.getSelfInfo, without a loading dialog.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

public class SelfPresenter extends BasePresenter<EntityView<UserBean>> {

    public void getSelfInfo(View rootView){
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    // Stored before the view update so other screens reading UserUtil get the same
                    // data the view shows.
                    UserUtil.putUser(bean);
                    view.model(bean);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

}
