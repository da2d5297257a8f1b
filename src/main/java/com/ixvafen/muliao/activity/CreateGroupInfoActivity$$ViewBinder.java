/*
 * Binds CreateGroupInfoActivity's name and description edit texts and its group image view. Clicks
 * on the image and on the confirm button go through debouncing listeners to its message method,
 * which tells them apart by view id. unbind nulls the three fields but leaves the listeners set on
 * the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class CreateGroupInfoActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.CreateGroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    // A single lookup serves both the iv_image field and its click listener. castView casts the
    // view to the field's declared type, SynthesizedImageView.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'message'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    target.et_content = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the three fields that bind assigned.
    target.et_name = null;
    target.iv_image = null;
    target.et_content = null;
  }
}
