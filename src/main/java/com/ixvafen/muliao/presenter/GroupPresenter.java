/*
 * Fetches the user's groups in a single signed request and passes the list unchanged to the view
 * when one is attached.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class GroupPresenter extends ListPresenter<ArrayView<GroupBean>> {
    @Override
    public void getList(View rootView, int currentPage, int _PageSize) {
        // The group-list call has no parameters, so the signature is the MD5 of the salt alone.
        new SubscriberRes<ArrayList<GroupBean>>(rootView, Net.getService().GGroupList(HttpUtils.getMD5("YOUR_SIGN_SALT"))) {
            @Override
            public void onSuccess(ArrayList<GroupBean> groups) {
                if (view != null) {
                    view.addNews(groups,1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
