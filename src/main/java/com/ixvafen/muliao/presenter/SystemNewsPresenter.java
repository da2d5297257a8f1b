/*
 * Loads one page of system messages and hands the items to the list view, together with the total
 * item count the server reports.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.SystemNewsBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

/**
 * 系统消息
 */
public class SystemNewsPresenter extends ListPresenter<ArrayView<SystemNewsBean>> {
    @Override
    public void getList(View rootView, int page, int pageSize) {
        //消息
        new SubscriberRes<ArrayBean<SystemNewsBean>>(rootView, Net.getService().SystemNews(page, pageSize)) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(ArrayBean<SystemNewsBean> tArrayBean) {
                if (view != null) {
                    // Data holds this page's items and ItemCount the server's total. Nothing
                    // happens if the view is null.
                    view.addNews(tArrayBean.Data, tArrayBean.ItemCount);
                }
            }
        };
    }
}
