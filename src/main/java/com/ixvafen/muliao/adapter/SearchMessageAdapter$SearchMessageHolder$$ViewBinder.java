/*
 * Assigns the optional iv_head, tv_name, tv_conent and tv_time views found by id in the source to
 * a SearchMessageHolder, and nulls all four fields again on unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SearchMessageAdapter$SearchMessageHolder$$ViewBinder<T extends SearchMessageAdapter.SearchMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Because every lookup is optional, a layout without one of these ids leaves that field null
    // instead of throwing; castView still fails if a found view is not the field's type.
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_conent, null);
    target.tv_conent = finder.castView(view, R.id.tv_conent, "field 'tv_conent'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_conent = null;
    target.tv_time = null;
  }
}
