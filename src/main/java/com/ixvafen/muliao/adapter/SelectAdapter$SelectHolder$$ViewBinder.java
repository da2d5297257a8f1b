/*
 * Wires the four child views of a SelectAdapter row into a SelectHolder and clears them again.
 * bind must run before the holder touches any of these fields, and unbind sets the same fields
 * back to null.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SelectAdapter$SelectHolder$$ViewBinder<T extends SelectAdapter.SelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional: an id missing from the row layout leaves the field null instead of
    // failing the bind, which matches the @Nullable fields on the holder.
    view = finder.findOptionalView(source, R.id.iv_select, null);
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_index, null);
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findOptionalView(source, R.id.iv_avatar, null);
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
  }

  @Override
  public void unbind(T target) {
    target.iv_select = null;
    target.tv_name = null;
    target.tv_index = null;
    target.iv_avatar = null;
  }
}
