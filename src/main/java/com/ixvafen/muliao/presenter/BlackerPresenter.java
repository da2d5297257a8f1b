/*
 * Shows the user's blacklist and removes people from it. After a successful removal the whole list
 * is requested again, so the view follows the server state rather than being edited locally.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.BlackerBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class BlackerPresenter extends ListPresenter<ArrayView<BlackerBean>> {
    @Override
    public void getList(View rootView, int pageNo, int pageSize) {
        // With no other parameters, the signature is the MD5 of the fixed key alone. pageNo and
        // pageSize are ignored, so the view always gets the full list.
        new SubscriberRes<ArrayList<BlackerBean>>(rootView, Net.getService().BlackList(HttpUtils.getMD5("YOUR_APP_KEY"))) {
            @Override
            public void onSuccess(ArrayList<BlackerBean> blackerBeen) {
                if (view != null) {
                    view.addNews(blackerBeen, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void RemoveBlack(View rootView, String friendid) {
        // The signature covers the literal "friendid" followed by its value.
        new SubscriberRes<String>(rootView, Net.getService().RemoveBlack(friendid, HttpUtils.getMD5("YOUR_APP_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "移除黑名单成功");
                    // Reloads from page 1 so the removed entry disappears from the list.
                    getList(rootView, 1, 20);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
