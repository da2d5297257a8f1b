/*
 * Binds the tip label and the alphabet index view of the contacts screen to the target activity's
 * fields. unbind sets both to null again.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class FriendsContactsActivity$$ViewBinder<T extends FriendsContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_riv_tip, "field 'tv_riv_tip'");
    target.tv_riv_tip = finder.castView(view, R.id.tv_riv_tip, "field 'tv_riv_tip'");
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  /**
   * Only the two field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tv_riv_tip = null;
    target.index = null;
  }
}
