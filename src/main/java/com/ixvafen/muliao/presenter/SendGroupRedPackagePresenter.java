/*
 * Submits a SendManyRandomPacket request for one team and passes the returned RedPackageBean to
 * the view. No loading dialog is shown.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.RedPackageBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class SendGroupRedPackagePresenter extends BasePresenter<EntityView<RedPackageBean>> {

    public void SendManyRandomPacket(View rootView, String totalamount,String count,String teamid,String greeting,String paypass) {
        // All five values are forwarded as strings exactly as given, with no checks and no MD5
        // signature added here.
        new SubscriberRes<RedPackageBean>(rootView, Net.getService().SendManyRandomPacket(totalamount,count,teamid,greeting,paypass)) {
            @Override
            public void onSuccess(RedPackageBean bean) {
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
