/*
 * Shows the list returned by GApplyList and handles one entry through DealApplyFriend. After
 * handling, it notifies other screens through local broadcasts and reloads the list.
 */
package com.ixvafen.muliao.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.muliao.beans.NewBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class NewPresenter extends ListPresenter<ArrayView<NewBean>> {
    @Override
    public void getList(View rootView, int page, int rows) {
        // page and rows are ignored; the whole list comes in one signed request with count 1.
        new SubscriberRes<ArrayList<NewBean>>(rootView, Net.getService().GApplyList(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(ArrayList<NewBean> model) {
                if (view != null) {
                    view.addNews(model, 1);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void DealApplyFriend(View rootView, String friendid, int type) {
        // The dialog is shown only if a view is attached, but the request is sent either way.
        if (view != null) {
            view.showDialog();
        }
        new SubscriberRes<String>(rootView, Net.getService().DealApplyFriend(friendid, type, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid + "type" + type))) {
            @Override
            public void onSuccess(String model) {
                if (view != null) {
                    view.dismissDialog();

                    // Sent after every handled entry, so receivers registered for this action can
                    // refresh.
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("android.intent.action.XINDEPENGYOU"));

                    // Only type 1 also sends the FRIENDSHUAXIN broadcast.
                    if (type == 1) {
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("android.intent.action.FRIENDSHUAXIN"));
                    }
                    // Reloads from page 1 so the handled entry's new state shows.
                    getList(rootView, 1, 20);
                }
            }

            @Override
            public void completeDialog() {
                // The dialog is also dismissed on completion.
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }
}
