/*
 * ButterKnife binder for BlackerHolder. bind finds the tv_add, avatar, name and remove views by
 * id, allows each to be missing, and casts them into the holder. unbind nulls all four.
 */
package com.ixvafen.muliao.adapter;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class BlackerAdapter$BlackerHolder$$ViewBinder<T extends BlackerAdapter.BlackerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_add = finder.castView(finder.findOptionalView(source, R.id.tv_add, null), R.id.tv_add, "field 'tv_add'");
    target.iv_head = finder.castView(finder.findOptionalView(source, R.id.iv_head, null), R.id.iv_head, "field 'iv_head'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.iv_yichu = finder.castView(finder.findOptionalView(source, R.id.iv_yichu, null), R.id.iv_yichu, "field 'iv_yichu'");
  }

  @Override public void unbind(T target) {
    target.tv_add = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_yichu = null;
  }
}
