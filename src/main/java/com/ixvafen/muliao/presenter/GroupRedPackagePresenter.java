/*
 * Fetches the details of one group red packet by its id and hands the resulting HongBaoBean to the
 * attached view, with the request run through a SubscriberRes tied to the given root view.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.HongBaoBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class GroupRedPackagePresenter  extends BasePresenter<EntityView<HongBaoBean>> {
    public void GRedPackageDetail(View rootView, String redPacketId) {
        new SubscriberRes<HongBaoBean>(rootView, Net.getService().GRedPackageDetail(redPacketId)) {
            @Override
            public void onSuccess(HongBaoBean model) {
                // The view may be detached before the response arrives, so the result is dropped
                // when it is null.
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
