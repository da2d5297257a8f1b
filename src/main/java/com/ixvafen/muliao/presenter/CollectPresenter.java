/*
 * Lists the user's saved items and deletes them through two endpoints. RemoveCollection sends a
 * signed cid, while CollectionDel sends collid with no signature. Both reload the full list on
 * success and show the same toast.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.CollectBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class CollectPresenter extends ListPresenter<ArrayView<CollectBean>> {
    @Override
    public void getList(View rootView, int pageNo, int pageSize) {
        // Signed with the fixed key alone. Paging arguments are ignored, so the view always gets
        // the whole list.
        new SubscriberRes<ArrayList<CollectBean>>(rootView, Net.getService().CollectionList(HttpUtils.getMD5("YOUR_APP_KEY"))) {
            @Override
            public void onSuccess(ArrayList<CollectBean> collectBeans) {
                if (view != null) {
                    view.addNews(collectBeans, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void RemoveCollection(View rootView, String cid) {
        new SubscriberRes<String>(rootView, Net.getService().RemoveCollection(cid, HttpUtils.getMD5("YOUR_APP_KEY" + "cid" + cid))) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    // Reloading instead of removing the item locally keeps the list in line with
                    // the server.
                    getList(rootView, 1, 20);
                    ToolsUtils.toast(view.getContext(), "已删除");
                }


            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void CollectionDel(View rootView, String collid) {
        // Unlike RemoveCollection, this request carries no MD5 signature.
        new SubscriberRes<String>(rootView, Net.getService().CollectionDel(collid)) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    getList(rootView, 1, 20);
                    ToolsUtils.toast(view.getContext(), "已删除");
                }


            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
