/*
 * Creates recharge orders for an amount through WeChat Pay or Alipay and hands the server's order
 * data to the view. The WeChat path passes the whole PayBean, while the Alipay path passes only
 * its Body field.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.PayBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ChongZhiView;

public class ChongZhiPresenter extends BasePresenter<ChongZhiView> {
    public void WeixinOrderPay(View rootView, String amount) {
        // amount goes to the server as given, with no signature and no local checks.
        new SubscriberRes<PayBean>(rootView, Net.getService().WeixinOrderPay(amount)) {
            @Override
            public void onSuccess(PayBean payBean) {
                if (view != null) {
                    view.successWx(payBean);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void AliPayOrder(View rootview, String amount) {
        new SubscriberRes<PayBean>(rootview, Net.getService().AliPayOrder(amount)) {
            @Override
            public void onSuccess(PayBean payBean) {
                if (view != null) {
                    // Only Body reaches the view on this path, so other PayBean fields are not
                    // available to it.
                    view.successZfb(payBean.Body);
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
