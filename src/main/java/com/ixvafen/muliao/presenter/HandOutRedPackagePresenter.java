/*
 * Sends a red packet paid through WeChat or Alipay, either to one friend or as a random split in a
 * group, and passes the returned BalanceBean to the view. Both methods forward their arguments
 * unchanged and sign nothing, and neither overrides completeDialog.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.BalanceBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class HandOutRedPackagePresenter extends BasePresenter<EntityView> {
    /**
     * amount stays a string and isguess an int flag; both go to the service exactly as given.
     */
    public void SendRedPacketByWeiXinOrAliPay(View rootView, String amount, String remark, String friendid, int isguess) {
        new SubscriberRes<BalanceBean>(rootView, Net.getService().SendRedPacketByWeiXinOrAliPay(friendid, amount, remark, isguess)) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (view != null) {
                    view.model(model);
                }
            }
        };
    }

    /**
     * teamid moves to the first argument and count to the last in the service call, so the order
     * differs from this method's parameter order.
     */
    public void SendManyRandomPacketByWeiXinOrAliPay(View rootView, String amount, String remark, String teamid, int isguess, String count) {
        new SubscriberRes<BalanceBean>(rootView, Net.getService().SendManyRandomPacketByWeiXinOrAliPay(teamid, amount, remark, isguess, count)) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (view != null) {
                    view.model(model);
                }
            }
        };
    }
}
