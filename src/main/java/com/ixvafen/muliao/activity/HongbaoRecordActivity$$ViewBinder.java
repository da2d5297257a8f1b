/*
 * Butter Knife binder for HongbaoRecordActivity. It finds the two tab labels and the content frame
 * in the source, stores them in the activity's fields, and sends clicks on either tab to
 * onViewClicked. findRequiredView fails when an id is absent, and the quoted text names the field
 * and method in its message. unbind clears the three fields.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class HongbaoRecordActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.HongbaoRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hongbao_get, "field 'tvHongbaoGet' and method 'onViewClicked'");
    target.tvHongbaoGet = finder.castView(view, R.id.tv_hongbao_get, "field 'tvHongbaoGet'");
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both tabs share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_hongbao_send, "field 'tvHongbaoSend' and method 'onViewClicked'");
    target.tvHongbaoSend = finder.castView(view, R.id.tv_hongbao_send, "field 'tvHongbaoSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views.
    target.tvHongbaoGet = null;
    target.tvHongbaoSend = null;
    target.flContent = null;
  }
}
