/*
 * Fills GroupUserHolder's iv_head, tv_name and memberStatusTv from the item view by resource id
 * and sets all three to null on unbind. Lookups use findOptionalView, so an id missing from the
 * layout leaves its field null rather than failing at bind time.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class GroupUserAdapter$GroupUserHolder$$ViewBinder<T extends GroupUserAdapter.GroupUserHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.memberStatusTv, null);
    target.memberStatusTv = finder.castView(view, R.id.memberStatusTv, "field 'memberStatusTv'");
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.memberStatusTv = null;
  }
}
