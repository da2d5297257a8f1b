/*
 * Binds WebUrlActivity's wv_recharge field to the view with that id. Binding fails if the layout
 * lacks it, and unbind sets the field back to null.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class WebUrlActivity$$ViewBinder<T extends WebUrlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_recharge, "field 'wv_recharge'");
        target.wv_recharge = finder.castView(view, R.id.wv_recharge, "field 'wv_recharge'");
    }

    @Override
    public void unbind(T target) {
        target.wv_recharge = null;
    }
}
