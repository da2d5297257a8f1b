/*
 * Sends clicks on the layout's tv_edit view to GroupRedPackageActivity.message through a
 * debouncing listener; bind throws if that id is missing. No field is bound, so unbind has nothing
 * to clear.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class GroupRedPackageActivity$$ViewBinder<T extends GroupRedPackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.message(view);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
