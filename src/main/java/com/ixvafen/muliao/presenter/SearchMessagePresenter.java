package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.SearchMessageBean;
import com.ixvafen.muliao.view.ArrayView;

/**
 * Binds ListPresenter to an ArrayView of SearchMessageBean items; getList issues no request.
 */
public class SearchMessagePresenter extends ListPresenter<ArrayView<SearchMessageBean>> {
    @Override
    public void getList(View rootView, int page, int limit) {

    }
}
