/*
 * Lists the user's bank cards and deletes one by id, then reloads the list after each deletion.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.MyCardBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class MyCardPresenter extends ListPresenter<ArrayView<MyCardBean>> {
    @Override
    public void getList(View rootView, int page, int rows) {
        // Not signed; page and rows are ignored, and the whole list is shown as one page with
        // count 1.
        new SubscriberRes<ArrayList<MyCardBean>>(rootView, Net.getService().UserBankList()) {
            @Override
            public void onSuccess(ArrayList<MyCardBean> model) {
                if (view != null) {
                    view.addNews(model, 1);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
    public void DelBank(View rootView, String bankcardid) {
        // The response body is not read, and the reload happens only when a view is attached.
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().DelBank(bankcardid)) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                if (view != null) {
                    // Reloads with page 1 and 20 rows, which getList ignores.
                    getList(rootView,1,20);
                }
            }
        };
    }
}
