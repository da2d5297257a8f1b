/*
 * Connects the views of the GroupInfoActivity layout to its fields and sends their clicks to its
 * message method. bind looks up each id in the source, casts the view into the matching field and,
 * for clickable ids, attaches a debounced listener that calls target.message with the clicked
 * view. unbind later clears the same fields. The activity's null checks on fields such as
 * tv_group_name, recycle_view and seal_num1 depend on unbind having run, so bind must run before
 * any of those fields is read.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class GroupInfoActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source. The quoted text only names
    // the field or method in that error message, so it should match the member it describes.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // One local variable holds each looked-up view in turn, so a view's listener must be attached
    // before the next lookup reassigns the variable.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'message'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    // Every clickable view shares the single handler message, which tells them apart by view id.
    // Adding a click target therefore needs a listener here and a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_name = finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");
    view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tv_group_notice'");
    target.tv_group_notice = finder.castView(view, R.id.tv_group_notice, "field 'tv_group_notice'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'iv_erweima' and method 'message'");
    target.iv_erweima = finder.castView(view, R.id.iv_erweima, "field 'iv_erweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_darao, "field 'iv_darao' and method 'message'");
    target.iv_darao = finder.castView(view, R.id.iv_darao, "field 'iv_darao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_conversion, "field 'iv_top_conversion' and method 'message'");
    target.iv_top_conversion = finder.castView(view, R.id.iv_top_conversion, "field 'iv_top_conversion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_logo, "field 'tv_group_logo' and method 'message'");
    target.tv_group_logo = finder.castView(view, R.id.tv_group_logo, "field 'tv_group_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jinyan, "field 'iv_jinyan' and method 'message'");
    target.iv_jinyan = finder.castView(view, R.id.iv_jinyan, "field 'iv_jinyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clean, "field 'll_clean' and method 'message'");
    target.ll_clean = finder.castView(view, R.id.ll_clean, "field 'll_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_guanli, "field 'll_group_guanli' and method 'message'");
    target.ll_group_guanli = finder.castView(view, R.id.ll_group_guanli, "field 'll_group_guanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'message'");
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // seal_num1 gets a field but no listener. The activity writes the pending join-request count
    // into it and shows or hides it.
    view = finder.findRequiredView(source, R.id.seal_num1, "field 'seal_num1'");
    target.seal_num1 = finder.castView(view, R.id.seal_num1, "field 'seal_num1'");
    // These last three ids are looked up only to receive the click listener. They have no field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_erweima, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_name, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_notice, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the thirteen fields set in bind. The click listeners stay on the views. Network
    // callbacks in the activity test fields like these for null, so they skip their work once this
    // has run.
    target.recycle_view = null;
    target.tv_all = null;
    target.tv_group_name = null;
    target.tv_group_notice = null;
    target.iv_erweima = null;
    target.iv_darao = null;
    target.iv_top_conversion = null;
    target.tv_group_logo = null;
    target.iv_jinyan = null;
    target.ll_clean = null;
    target.ll_group_guanli = null;
    target.tv_exit = null;
    target.seal_num1 = null;
  }
}
