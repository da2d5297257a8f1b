/*
 * Generated ButterKnife binder for AddVipActivity that connects the tv_edit view's clicks to the
 * activity's button method.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class AddVipActivity$$ViewBinder<T extends AddVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no tv_edit, and
    // DebouncingOnClickListener drops rapid repeat clicks before calling button.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
