/*
 * Binds HongBaoFragment's three status TextViews by id from the given source and clears them on
 * unbind; the quoted names, including tvTotalmoeney as spelled, label each lookup and match the
 * target's fields.
 */
package com.ixvafen.muliao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class HongBaoFragment$$ViewBinder<T extends HongBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_package_status, "field 'tvPackageStatus'");
    target.tvPackageStatus = finder.castView(view, R.id.tv_package_status, "field 'tvPackageStatus'");
    view = finder.findRequiredView(source, R.id.tv_totalmoeney, "field 'tvTotalmoeney'");
    target.tvTotalmoeney = finder.castView(view, R.id.tv_totalmoeney, "field 'tvTotalmoeney'");
    view = finder.findRequiredView(source, R.id.tv_package_num, "field 'tvPackageNum'");
    target.tvPackageNum = finder.castView(view, R.id.tv_package_num, "field 'tvPackageNum'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views, so they are no longer reached
   * after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tvPackageStatus = null;
    target.tvTotalmoeney = null;
    target.tvPackageNum = null;
  }
}
