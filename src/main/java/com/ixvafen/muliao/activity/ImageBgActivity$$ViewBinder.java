/*
 * Butter Knife binder for ImageBgActivity. It stores the three background image views in the
 * activity's fields. It attaches debounced click listeners to four views that are not stored, and
 * all of them call message(View), which dispatches on view id. unbind clears only the three image
 * fields.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class ImageBgActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.ImageBgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.iv_bg2, "field 'iv_bg2'");
    target.iv_bg2 = finder.castView(view, R.id.iv_bg2, "field 'iv_bg2'");
    view = finder.findRequiredView(source, R.id.iv_bg3, "field 'iv_bg3'");
    target.iv_bg3 = finder.castView(view, R.id.iv_bg3, "field 'iv_bg3'");
    // Looked up only to receive a click listener; no field holds this view.
    view = finder.findRequiredView(source, R.id.ll_xuanze, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiangce, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongzhi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners on the four other views are left in place.
    target.iv_bg = null;
    target.iv_bg2 = null;
    target.iv_bg3 = null;
  }
}
