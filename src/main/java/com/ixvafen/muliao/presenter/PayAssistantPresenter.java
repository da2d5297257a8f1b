/*
 * Loads one page of pay-assistant entries for a list screen, passing page and rows straight to the
 * PayManager request and appending the result to the ArrayView together with the item count the
 * server reports.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.PayAssistantBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

public class PayAssistantPresenter extends ListPresenter<ArrayView<PayAssistantBean>> {
    @Override
    public void getList(View rootView, int page, int rows) {
        new SubscriberRes<ArrayBean<PayAssistantBean>>(rootView, Net.getService().PayManager(page, rows)) {
            @Override
            public void onSuccess(ArrayBean<PayAssistantBean> bean) {
                if (view != null) {
                    view.addNews(bean.Data, bean.ItemCount);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
