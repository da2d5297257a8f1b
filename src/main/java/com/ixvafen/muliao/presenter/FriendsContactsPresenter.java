/*
 * Satisfies the ListPresenter contract with an empty getList, so calling it sends nothing.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.view.ArrayView;

public class FriendsContactsPresenter extends ListPresenter<ArrayView<FriendBean>> {
    @Override
    public void getList(View rootView, int currentPage, int _PageSize) {
    }
}
