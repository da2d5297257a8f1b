/*
 * Binds FriendFragment's customer-service row: bind requires ll_kefu in the source, stores it in
 * llKefu and sends debounced clicks to the no-argument onViewClicked, and unbind clears the field
 * again.
 */
package com.ixvafen.muliao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
		target.llKefu = finder.castView(view, R.id.ll_kefu, "field 'llKefu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is not passed on because the target handler takes no parameter.
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.llKefu = null;
	}
}
