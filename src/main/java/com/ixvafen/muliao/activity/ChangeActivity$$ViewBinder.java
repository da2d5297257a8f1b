/*
 * Generated ButterKnife binder for ChangeActivity. It fills the old-password, new-password and
 * confirm-password fields and routes tv_sure clicks to button. unbind clears the three fields so
 * the activity no longer holds the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type, EditText. findRequiredView
    // fails when the id is missing from the layout.
    target.et_oldpassword = finder.castView(finder.findRequiredView(source, R.id.et_oldpassword, "field 'et_oldpassword'"), R.id.et_oldpassword, "field 'et_oldpassword'");
    target.et_newpassword = finder.castView(finder.findRequiredView(source, R.id.et_newpassword, "field 'et_newpassword'"), R.id.et_newpassword, "field 'et_newpassword'");
    target.et_newpasswords = finder.castView(finder.findRequiredView(source, R.id.et_newpasswords, "field 'et_newpasswords'"), R.id.et_newpasswords, "field 'et_newpasswords'");
    // The click listener is not cleared in unbind, since it lives on the view itself.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.et_newpasswords = null;
  }
}
