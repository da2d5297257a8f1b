/*
 * Loads one page of records filtered by type and passes the rows and total count to the list view,
 * hiding its progress indicator both on success and on completion.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.JiLuBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

public class HongBaoPresenter extends ListPresenter<ArrayView<JiLuBean>> {
   /**
    * The type filter sent as the first request parameter; call setType before getList.
    */
   private String type;
    public void setType(String type) {
        this.type = type;
    }
    @Override
    public void getList(View rootView, int page, int rows) {
        new SubscriberRes<ArrayBean<JiLuBean>>(rootView, Net.getService().GUserFinList(type,page,rows)) {
            @Override
            public void onSuccess(ArrayBean<JiLuBean> model) {
                if (view != null) {
                    view.hideProgress();
                    // Data holds this page's rows, and ItemCount is reported as the total count.
                    view.addNews(model.Data,model.ItemCount);
                }
            }

            @Override
            public void completeDialog() {
                // hideProgress is called here as well as in onSuccess.
                if (view != null) {
                    view.hideProgress();
                }
            }
        };
    }
}
