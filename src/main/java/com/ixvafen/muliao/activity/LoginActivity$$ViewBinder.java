/*
 * Wires LoginActivity's layout to its fields and clicks. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that all funnel into target.message, which tells the sources apart by view id. unbind
 * later clears the ten view fields. bind must run after the layout is set, because every lookup is
 * required and fails when the id is absent.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the given description when the id is missing from the
    // inflated layout. Renaming an id in the layout without changing it here breaks binding when
    // the screen starts.
    view = finder.findRequiredView(source, R.id.iv_zhanghao, "field 'iv_zhanghao'");
    target.iv_zhanghao = finder.castView(view, R.id.iv_zhanghao, "field 'iv_zhanghao'");
    view = finder.findRequiredView(source, R.id.iv_duanxin, "field 'iv_duanxin'");
    target.iv_duanxin = finder.castView(view, R.id.iv_duanxin, "field 'iv_duanxin'");
    view = finder.findRequiredView(source, R.id.ll_zhanghao, "field 'll_zhanghao'");
    target.ll_zhanghao = finder.castView(view, R.id.ll_zhanghao, "field 'll_zhanghao'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.ll_duanxin, "field 'll_duanxin'");
    target.ll_duanxin = finder.castView(view, R.id.ll_duanxin, "field 'll_duanxin'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // tv_code is both a field and a click source, so the same looked-up view is stored and then
    // given a listener. The description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'message'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished the
    // current one, so a double tap does not run message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'message'");
    target.tv_xieyi = finder.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // The five views from here on are click sources only, with no field on the target. They get a
    // listener but leave nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.rl_zhanghao, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_duanxin, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Only fields are nulled; listeners stay attached to the views, so a timer or callback still
   * running afterwards must check fields such as tv_code for null.
   */
  @Override public void unbind(T target) {
    target.iv_zhanghao = null;
    target.iv_duanxin = null;
    target.ll_zhanghao = null;
    target.et_username = null;
    target.et_password = null;
    target.ll_duanxin = null;
    target.et_tel = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_xieyi = null;
  }
}
