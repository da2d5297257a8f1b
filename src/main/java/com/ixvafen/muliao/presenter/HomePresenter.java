/*
 * Loads the home page data as an ArrayBean of HomeBean and passes it to the attached view.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.HomeBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class HomePresenter extends BasePresenter<EntityView<ArrayBean<HomeBean>>> {
    public void FirstPageData(View rootView) {
        // The call takes no other parameters, so only the fixed key is hashed for the signature.
        new SubscriberRes<ArrayBean<HomeBean>>(rootView, Net.getService().FirstPageData(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(ArrayBean<HomeBean> model) {
                if (view != null) {
                    view.model(model);
                }
            }

            // Overridden with an empty body, so this request does no completion work of its own
            // here.
            @Override
            public void completeDialog() {
            }
        };
    }
}
