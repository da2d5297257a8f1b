/*
 * Connects a MessageFragment to its inflated layout. bind looks up the two menu containers and
 * stores them in the fragment's fields, then attaches a debouncing click listener to five views
 * that all forward to the fragment's message method, which tells them apart by view id. unbind
 * clears only the two stored fields.
 */
package com.ixvafen.muliao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ll_setting = finder.castView(finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'"), R.id.ll_setting, "field 'll_setting'");
    target.backgroundLl = finder.castView(finder.findRequiredView(source, R.id.backgroundLl, "field 'backgroundLl'"), R.id.backgroundLl, "field 'backgroundLl'");
    // The same listener body is installed on each of the five ids. findRequiredView is used, so
    // the layout must contain every one of them, and the string names the binding in the error
    // that lookup reports.
    view = finder.findRequiredView(source, R.id.iv_col, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saoyisao, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_message, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners stay attached to their
    // views.
    target.ll_setting = null;
    target.backgroundLl = null;
  }
}
