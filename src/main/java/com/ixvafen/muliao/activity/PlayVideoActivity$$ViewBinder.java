/*
 * Finds the back icon by id and stores it in the PlayVideoActivity's iv_fanhui field, then clears
 * that field again on unbind.
 */
package com.ixvafen.muliao.activity;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class PlayVideoActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_fanhui = finder.castView(finder.findRequiredView(source, R.id.iv_fanhui, "field 'iv_fanhui'"), R.id.iv_fanhui, "field 'iv_fanhui'");
  }

  @Override
  public void unbind(T target) {
    target.iv_fanhui = null;
  }
}
