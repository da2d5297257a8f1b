/*
 * Fills and clears the two view fields of a ClassAdapter.ClassHolder through ButterKnife's Finder.
 * bind looks up each id under the source and casts the result to the field's type, and unbind sets
 * both fields back to null.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class ClassAdapter$ClassHolder$$ViewBinder<T extends ClassAdapter.ClassHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null when the layout lacks the id, which matches the holder's
    // @Nullable fields.
    view = finder.findOptionalView(source, R.id.tv_class, null);
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findOptionalView(source, R.id.iv_image, null);
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
  }

  @Override
  public void unbind(T target) {
    target.tv_class = null;
    target.iv_image = null;
  }
}
