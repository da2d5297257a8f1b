/*
 * Routes clicks on the tv_edit view to TiRenActivity.button, the method marked @OnClick for that
 * id. findRequiredView makes binding fail if the layout has no tv_edit. The debouncing listener
 * ignores clicks that arrive before it re-enables itself, so a quick double tap reaches button
 * once. Unbind has nothing to clear because no field is stored.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class TiRenActivity$$ViewBinder<T extends TiRenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.button(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
