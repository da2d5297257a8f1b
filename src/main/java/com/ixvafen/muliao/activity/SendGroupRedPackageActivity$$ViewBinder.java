/*
 * Wires the layout's views into SendGroupRedPackageActivity. bind looks up the four input and
 * preview views by id and stores them in the activity's fields, then routes clicks on the send
 * view to message. unbind clears those same four fields.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class SendGroupRedPackageActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.SendGroupRedPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'et_number'");
    target.et_number = finder.castView(view, R.id.et_number, "field 'et_number'");
    view = finder.findRequiredView(source, R.id.et_liuyan, "field 'et_liuyan'");
    target.et_liuyan = finder.castView(view, R.id.et_liuyan, "field 'et_liuyan'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // The send view is not stored in a field, only given a listener, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'message'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.message(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listener stays on the send view.
    target.et_money = null;
    target.et_number = null;
    target.et_liuyan = null;
    target.tv_money = null;
  }
}
