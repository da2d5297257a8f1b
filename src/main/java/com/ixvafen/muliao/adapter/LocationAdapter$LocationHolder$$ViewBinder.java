/*
 * Wires a LocationHolder's three view fields to the views with matching ids in a location row, and
 * clears them again in unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class LocationAdapter$LocationHolder$$ViewBinder<T extends com.ixvafen.muliao.adapter.LocationAdapter.LocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Passing null to findOptionalView leaves the field null when the id is absent from the layout
    // instead of failing; castView casts the found view to the field's type and names the field in
    // any cast error.
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.tv_address = finder.castView(finder.findOptionalView(source, R.id.tv_address, null), R.id.tv_address, "field 'tv_address'");
    target.iv_select = finder.castView(finder.findOptionalView(source, R.id.iv_select, null), R.id.iv_select, "field 'iv_select'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the holder object outlive its row views without keeping them.
    target.tv_name = null;
    target.tv_address = null;
    target.iv_select = null;
  }
}
