/*
 * Fetches the user's wallet summary once and hands the QianBaoBean to the EntityView if it is
 * still attached. The request has no parameters, so it is signed with an MD5 of the fixed key
 * alone.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class QianBaoPresenter extends BasePresenter<EntityView<QianBaoBean>> {

    public void UserCashInfo(View rootView) {
        new SubscriberRes<QianBaoBean>(rootView, Net.getService().UserCashInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(QianBaoBean bean) {
                if (view != null) {
                    view.model(bean);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
