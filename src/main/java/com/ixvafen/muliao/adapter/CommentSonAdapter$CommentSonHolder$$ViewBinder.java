/*
 * Binds and releases the four view fields of a CommentSonAdapter.CommentSonHolder through
 * ButterKnife's Finder. bind looks up iv_head, tv_time, tv_content and ll_content by id under the
 * source and casts each to its field type. unbind sets the same four fields back to null.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class CommentSonAdapter$CommentSonHolder$$ViewBinder<T extends CommentSonAdapter.CommentSonHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is an optional lookup, so an absent id yields null rather than an exception.
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findOptionalView(source, R.id.ll_content, null);
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_content = null;
  }
}
