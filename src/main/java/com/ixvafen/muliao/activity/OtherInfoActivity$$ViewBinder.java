/*
 * Wires the profile screen's layout to OtherInfoActivity. bind looks up each view by id on the
 * given source and stores it in the activity's matching field. It routes every clickable view to
 * the single target.button handler, which then switches on the view id. unbind clears the stored
 * fields so the activity no longer holds those views. bind must run after the layout is inflated,
 * because every lookup here is required.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

/**
 * T is bounded to OtherInfoActivity so bind can write its package-private fields and call its
 * protected button method directly from the same package.
 */
public class OtherInfoActivity$$ViewBinder<T extends OtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error, so every id here must exist in the inflated layout; castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'button'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // After a click, DebouncingOnClickListener ignores further clicks on any of these views until
    // a posted re-enable step has run on the main thread, so a fast double tap reaches button
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bei, "field 'tv_bei'");
    target.tv_bei = finder.castView(view, R.id.tv_bei, "field 'tv_bei'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_qianming, "field 'tv_qianming'");
    target.tv_qianming = finder.castView(view, R.id.tv_qianming, "field 'tv_qianming'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    // iv_darao, iv_top, tv_submit, ll_bei, ll_qingkong and tv_yichu follow the same pattern as
    // iv_head: one lookup serves both the field and the click binding.
    view = finder.findRequiredView(source, R.id.iv_darao, "field 'iv_darao' and method 'button'");
    target.iv_darao = finder.castView(view, R.id.iv_darao, "field 'iv_darao'");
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
    view = finder.findRequiredView(source, R.id.ll_zhiding, "field 'llZhiding'");
    target.llZhiding = finder.castView(view, R.id.ll_zhiding, "field 'llZhiding'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'button'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bei, "field 'llBei' and method 'button'");
    target.llBei = finder.castView(view, R.id.ll_bei, "field 'llBei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qianming, "field 'llQianming'");
    target.llQianming = finder.castView(view, R.id.ll_qianming, "field 'llQianming'");
    view = finder.findRequiredView(source, R.id.ll_chaxun, "field 'llChaxun'");
    target.llChaxun = finder.castView(view, R.id.ll_chaxun, "field 'llChaxun'");
    view = finder.findRequiredView(source, R.id.ll_qingkong, "field 'llQingkong' and method 'button'");
    target.llQingkong = finder.castView(view, R.id.ll_qingkong, "field 'llQingkong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yichu, "field 'tv_yichu' and method 'button'");
    target.tv_yichu = finder.castView(view, R.id.tv_yichu, "field 'tv_yichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // From here on, views are bound only for clicks: no field receives them, so the activity
    // reaches them only through the View passed to button.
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
    view = finder.findRequiredView(source, R.id.ll_jubao, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mingpian, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // iv_col gets a click listener but no field in this binder, and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay attached to their views.
    target.ll_setting = null;
    target.iv_head = null;
    target.tv_bei = null;
    target.tv_nickname = null;
    target.tv_qianming = null;
    target.tv_id = null;
    target.iv_darao = null;
    target.iv_top = null;
    target.llZhiding = null;
    target.tv_submit = null;
    target.llBei = null;
    target.llQianming = null;
    target.llChaxun = null;
    target.llQingkong = null;
    target.tv_yichu = null;
  }
}
