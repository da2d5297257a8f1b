/*
 * Submits feedback text with an empty title and calls success on the StateView. A dialog is shown
 * before the request and closed in both the success and completion handlers.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.StateView;

public class OpintionPresenter extends BasePresenter<StateView> {
    public void Yjfk(View rootView, String content) {
        view.showDialog();
        // The title is sent as an empty string; the signature appends the names title and content,
        // then the content value, after the fixed key.
        new SubscriberRes<String>(rootView, Net.getService().Yjfk("", content, HttpUtils.getMD5("YOUR_SIGN_KEY" + "title" + "content" + content))) {
            @Override
            public void onSuccess(String model) {
                if (view != null) {
                    view.dismissDialog();
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };


    }
}
