/*
 * ButterKnife binder that connects OtherSettingActivity to its inflated layout. bind finds each
 * required view by resource id, stores eight of them in the activity's fields and gives nine views
 * a debouncing click listener that forwards the tapped view to the activity's single button(View)
 * handler, which branches on the view id. unbind sets the eight stored fields back to null, so the
 * activity must not touch them after that. The listeners stay attached to the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class OtherSettingActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.OtherSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source layout. The quoted description
    // names the field or method in that error, so a renamed layout id fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.iv_darao, "field 'iv_darao' and method 'button'");
    target.iv_darao = finder.castView(view, R.id.iv_darao, "field 'iv_darao'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous debounced tap has
    // been handled, so a quick double tap reaches button once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'button'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // tv_qianming, tv_name and tv_nickname get no listener because they are only filled with text
    // by the activity.
    view = finder.findRequiredView(source, R.id.tv_qianming, "field 'tv_qianming'");
    target.tv_qianming = finder.castView(view, R.id.tv_qianming, "field 'tv_qianming'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'button'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'button'");
    target.ll_clean = finder.castView(view, R.id.ll_clean, "field 'll_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // The last four views are click targets only. No field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_delete, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_black, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bei, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields assigned in bind are cleared here, matching the fields that bind
    // stored.
    target.ll_setting = null;
    target.iv_darao = null;
    target.iv_top = null;
    target.tv_qianming = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_nickname = null;
    target.ll_clean = null;
  }
}
