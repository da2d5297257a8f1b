/*
 * Binds HomeFragment's two RecyclerView fields to the views with matching ids in the given source,
 * and nulls them on unbind; the quoted field name in each lookup is only the label used if a
 * required view is missing.
 */
package com.ixvafen.muliao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view_type, "field 'recycle_view_type'");
    target.recycle_view_type = finder.castView(view, R.id.recycle_view_type, "field 'recycle_view_type'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
  }

  @Override
  public void unbind(T target) {
    target.recycle_view_type = null;
    target.recycle_view = null;
  }
}
