/*
 * Holds the presenter's view, set by attachView from BaseActivity.onCreate.
 */
package com.ixvafen.muliao.base;

public abstract class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
