/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target. It also gives
 * seven of those views a debounced listener that passes the clicked view to target.message, whose
 * switch tells them apart by id. unbind clears the same eleven fields, so the target stops holding
 * views once it is unbound. bind needs the layout in place first, because every lookup is
 * required.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

/**
 * Sits in the activity's package so it can write the package-private fields and call the protected
 * message method directly on target.
 */
public class GroupGuanActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.GroupGuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // a layout missing any of these views cannot be bound at all.
    view = finder.findRequiredView(source, R.id.iv_shenhe, "field 'iv_shenhe' and method 'message'");
    target.iv_shenhe = finder.castView(view, R.id.iv_shenhe, "field 'iv_shenhe'");
    // The debouncing listener ignores clicks until the main thread re-enables it, so a quick
    // double tap on a switch calls message once instead of flipping the setting twice.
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
    view = finder.findRequiredView(source, R.id.iv_jiahaoyou, "field 'iv_jiahaoyou' and method 'message'");
    target.iv_jiahaoyou = finder.castView(view, R.id.iv_jiahaoyou, "field 'iv_jiahaoyou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yaoqing, "field 'iv_yaoqing' and method 'message'");
    target.iv_yaoqing = finder.castView(view, R.id.iv_yaoqing, "field 'iv_yaoqing'");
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
    view = finder.findRequiredView(source, R.id.ll_group_shenqing, "field 'll_group_shenqing' and method 'message'");
    target.ll_group_shenqing = finder.castView(view, R.id.ll_group_shenqing, "field 'll_group_shenqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // The three manager images and seal_num1 are only stored, with no listener; the activity fills
    // them and shows or hides them when its network replies arrive.
    view = finder.findRequiredView(source, R.id.manageImageIv1, "field 'manageImageIv1'");
    target.manageImageIv1 = finder.castView(view, R.id.manageImageIv1, "field 'manageImageIv1'");
    view = finder.findRequiredView(source, R.id.manageImageIv2, "field 'manageImageIv2'");
    target.manageImageIv2 = finder.castView(view, R.id.manageImageIv2, "field 'manageImageIv2'");
    view = finder.findRequiredView(source, R.id.manageImageIv3, "field 'manageImageIv3'");
    target.manageImageIv3 = finder.castView(view, R.id.manageImageIv3, "field 'manageImageIv3'");
    view = finder.findRequiredView(source, R.id.exitTv, "field 'exitTv' and method 'message'");
    target.exitTv = finder.castView(view, R.id.exitTv, "field 'exitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seal_num1, "field 'seal_num1'");
    target.seal_num1 = finder.castView(view, R.id.seal_num1, "field 'seal_num1'");
  }

  @Override
  public void unbind(T target) {
    // Each of the eleven fields bound above is cleared here, including those without listeners;
    // the listeners stay attached to the views themselves.
    target.iv_shenhe = null;
    target.iv_jinyan = null;
    target.iv_jiahaoyou = null;
    target.iv_yaoqing = null;
    target.ll_group_guanli = null;
    target.ll_group_shenqing = null;
    target.manageImageIv1 = null;
    target.manageImageIv2 = null;
    target.manageImageIv3 = null;
    target.exitTv = null;
    target.seal_num1 = null;
  }
}
