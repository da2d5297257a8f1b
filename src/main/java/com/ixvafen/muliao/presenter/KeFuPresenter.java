/*
 * Loads the whole list returned by ManagerList in one request signed with the fixed key and gives
 * it to the view as a single page.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class KeFuPresenter extends ListPresenter<ArrayView<KeFuBean>> {
    @Override
    public void getList(View rootView, int page, int rows) {
        // page and rows are ignored, and the count passed to addNews is always 1.
        new SubscriberRes<ArrayList<KeFuBean>>(rootView, Net.getService().ManagerList(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(ArrayList<KeFuBean> model) {
                if (view != null) {
                    view.addNews(model, 1);

                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
