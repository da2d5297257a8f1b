/*
 * Looks up the optional iv_img and iv_delete image views by id in the source and assigns them to a
 * RelseaseHolder, then nulls both references on unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class RelseaseAdapter$RelseaseHolder$$ViewBinder<T extends RelseaseAdapter.RelseaseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_img, null);
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findOptionalView(source, R.id.iv_delete, null);
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Leaves the holder with no references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivDelete = null;
  }
}
