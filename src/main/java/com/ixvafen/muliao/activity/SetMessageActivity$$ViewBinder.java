/*
 * Binds the three switch images of the message settings screen. For each id it finds the view,
 * stores it in the matching field and attaches a listener that forwards the click, with the
 * clicked view, to the activity's message method, which tells them apart by id. unbind clears the
 * three fields but leaves the listeners on the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class SetMessageActivity$$ViewBinder<T extends SetMessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for all three ids; the description names both the field
    // and the method because this view serves both.
    view = finder.findRequiredView(source, R.id.iv_shengyin, "field 'iv_shengyin' and method 'message'");
    target.iv_shengyin = finder.castView(view, R.id.iv_shengyin, "field 'iv_shengyin'");
    // DebouncingOnClickListener filters rapid repeated taps, so one tap flips a switch once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhendong, "field 'iv_zhendong' and method 'message'");
    target.iv_zhendong = finder.castView(view, R.id.iv_zhendong, "field 'iv_zhendong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lixianTuisong, "field 'iv_lixianTuisong' and method 'message'");
    target.iv_lixianTuisong = finder.castView(view, R.id.iv_lixianTuisong, "field 'iv_lixianTuisong'");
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
    target.iv_shengyin = null;
    target.iv_zhendong = null;
    target.iv_lixianTuisong = null;
  }
}
