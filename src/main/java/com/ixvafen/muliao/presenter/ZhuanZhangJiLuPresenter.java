/*
 * Loads one page of transfer records and hands its Data to the list view, together with the
 * server's ItemCount. completeDialog hides the view's progress indicator.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.GTransferListBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

/**
 * 转账记录
 */
public class ZhuanZhangJiLuPresenter extends ListPresenter<ArrayView<GTransferListBean.GTransferListData>> {
    @Override
    public void getList(View rootView, int page, int pageSize) {
        // This request carries only page and pageSize, with no MD5 sign.
        new SubscriberRes<GTransferListBean>(rootView, Net.getService().GTransferList(page, pageSize)) {
            @Override
            public void onSuccess(GTransferListBean bean) {
                if (view != null) {
                    view.addNews(bean.Data, bean.ItemCount);
                }
            }

            @Override
            public void completeDialog() {
                if (view != null) {
                    // Calls hideProgress rather than dismissDialog, and only when the view is
                    // non-null.
                    view.hideProgress();
                }
            }
        };
    }
}
