/*
 * Copies two optional views, looked up by id in the source, into a PlaceHolder's adname and
 * address fields, and clears both fields on unbind so the holder keeps no view references.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class PlaceAdapter$PlaceHolder$$ViewBinder<T extends PlaceAdapter.PlaceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id yields null here rather than an error.
    view = finder.findOptionalView(source, R.id.adname, null);
    target.adname = finder.castView(view, R.id.adname, "field 'adname'");
    view = finder.findOptionalView(source, R.id.address, null);
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.adname = null;
    target.address = null;
  }
}
