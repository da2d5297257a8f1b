package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.view.ArrayView;

public abstract class ListPresenter<V extends ArrayView> extends BasePresenter<V> {
    /**
     * @param rootView view
     * @param pager    page number
     * @param rows     page size
     */
    public abstract void getList(View rootView, int pager, int rows);
}
