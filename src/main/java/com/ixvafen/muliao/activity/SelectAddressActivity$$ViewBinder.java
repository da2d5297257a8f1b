/*
 * Binds the RecyclerView with id recycle_view into the recyclerview field of SelectAddressActivity
 * when the screen is bound, and clears that field again on unbind.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SelectAddressActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycle_view, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference means the activity holds no view after unbind.
    target.recyclerview = null;
  }
}
