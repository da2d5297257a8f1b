/*
 * Connects FindFragmet to its inflated layout. bind looks up each id in the given source, stores
 * the settings row in the target's field, and routes clicks from seven views to the target's
 * single onViewClicked(View), which branches on the clicked view's id. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time with the quoted field
 * or method description in the error. unbind clears only the stored field; the click listeners
 * stay on the views.
 */
package com.ixvafen.muliao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class FindFragmet$$ViewBinder<T extends FindFragmet> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The third argument is only the description used in the error when the id is absent.
		view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
		target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
		view = finder.findRequiredView(source, R.id.ll_peng, "method 'onViewClicked'");
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
		// fast double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// iv_col is the toolbar icon that FindFragmet uses to toggle the settings panel.
		view = finder.findRequiredView(source, R.id.iv_col, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_erweima, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_saoyisao, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_sao, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulling the field lets the target drop its reference to the view once its view is
		// destroyed.
		target.ll_setting = null;
	}
}
