/*
 * Binds the tv_sure TextView of SelectGroupActivity and routes its clicks to message, passing the
 * clicked view. Unbind clears the field.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class SelectGroupActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.SelectGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'message'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a rapid double tap
    // calls message only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_sure = null;
  }
}
