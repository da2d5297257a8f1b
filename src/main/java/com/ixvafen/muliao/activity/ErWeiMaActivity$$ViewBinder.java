/*
 * Looks up six views of ErWeiMaActivity's layout: the QR image, two head images, the name, the
 * caption and the enclosing layout. Each is cast to its field's declared type and assigned, and
 * unbind nulls the same six fields. No click listener is bound here, so the save button is wired
 * inside the activity.
 */
package com.ixvafen.muliao.activity;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class ErWeiMaActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.ErWeiMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, rather than leaving the field
    // null.
    target.iv_erweima = finder.castView(finder.findRequiredView(source, R.id.iv_erweima, "field 'iv_erweima'"), R.id.iv_erweima, "field 'iv_erweima'");
    target.iv_head = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    target.headerIv = finder.castView(finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'"), R.id.headerIv, "field 'headerIv'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.erweimaRl = finder.castView(finder.findRequiredView(source, R.id.erweimaRl, "field 'erweimaRl'"), R.id.erweimaRl, "field 'erweimaRl'");
  }

  @Override
  public void unbind(T target) {
    target.iv_erweima = null;
    target.iv_head = null;
    target.headerIv = null;
    target.tv_name = null;
    target.tv_content = null;
    target.erweimaRl = null;
  }
}
