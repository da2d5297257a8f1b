/*
 * Fills GroupRedPackageHolder's name, money, time, avatar and ll_zuijia fields from the item view
 * by resource id, and clears all five on unbind. Each lookup uses findOptionalView, so a layout
 * missing one of these ids leaves that field null instead of failing. Any later call on that field
 * in the adapter would then throw.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class GroupRedPackageAdapter$GroupRedPackageHolder$$ViewBinder<T extends GroupRedPackageAdapter.GroupRedPackageHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_money, null);
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.ll_zuijia, null);
    target.ll_zuijia = finder.castView(view, R.id.ll_zuijia, "field 'll_zuijia'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.iv_head = null;
    target.ll_zuijia = null;
  }
}
