/*
 * Fetches the user's wallet data for the cash-out form while a loading dialog is shown, then
 * passes the QianBaoBean to the view through model.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

/**
 * 提现表单
 */
public class TiXianPresenter extends BasePresenter<EntityView<QianBaoBean>> {

    public void UserCashInfo(View rootView){
        view.showDialog();
        // The request has no parameters apart from the sign, which is the MD5 of the prefix alone.
        new SubscriberRes<QianBaoBean>(rootView, Net.getService().UserCashInfo( HttpUtils.getMD5("YOUR_SIGN_SALT"))) {
            @Override
            public void completeDialog() {
                view.dismissDialog();
            }

            @Override
            public void onSuccess(QianBaoBean qianBaoBean) {
                if(view!=null){
                    // The dialog is dismissed and the bean handed over only while the view is
                    // non-null.
                    view.dismissDialog();
                    view.model(qianBaoBean);
                }
            }
        };

    }
}
