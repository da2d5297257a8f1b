/*
 * Asks the server for version details and passes the returned VersionBean to the view's model
 * method. A progress dialog is shown before the request and closed from both SubscriberRes
 * callbacks.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.VersionBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.EntityView;

public class AboutUsPresenter extends BasePresenter<EntityView<VersionBean>> {
    public void getVersion(View rootview) {
        view.showDialog();
        // The anonymous SubscriberRes is never stored. Everything that follows the request happens
        // inside its two overridden callbacks.
        new SubscriberRes<VersionBean>(rootview, Net.getService().GVersion()) {
            @Override
            public void onSuccess(VersionBean versionBean) {
                view.dismissDialog();
                if (view != null) {
                    view.model(versionBean);
                }
            }

            @Override
            public void completeDialog() {
                // This path only closes the dialog, so the view receives no model.
                view.dismissDialog();
            }
        };

    }
}
