/*
 * Binds the cache size label to tv_huancun and attaches debouncing click listeners to seven rows.
 * Each listener forwards the click to the activity's message method, which tells the rows apart by
 * id. Only the label is stored in a field, so unbind clears just that one; the rows are looked up
 * only to attach listeners. findRequiredView makes any missing id fail during bind.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_huancun = finder.castView(finder.findRequiredView(source, R.id.tv_huancun, "field 'tv_huancun'"), R.id.tv_huancun, "field 'tv_huancun'");
    View view;
    // The description names only the method, because this row has no field and is looked up just
    // to attach the listener.
    view = finder.findRequiredView(source, R.id.ll_xinxiaoxi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoxi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anquan, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_liaotian, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    // The ll_change row is bound like the others; message must have a case for every id bound
    // here, or the tap does nothing.
    view = finder.findRequiredView(source, R.id.ll_change, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clean, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_huancun = null;
  }
}
