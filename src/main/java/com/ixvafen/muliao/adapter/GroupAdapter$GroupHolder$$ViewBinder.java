/*
 * Fills GroupHolder's iv_head and tv_name from the item view by resource id and sets both to null
 * on unbind. Because findOptionalView is used, an absent id leaves its field null rather than
 * failing.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class GroupAdapter$GroupHolder$$ViewBinder<T extends GroupAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
  }
}
