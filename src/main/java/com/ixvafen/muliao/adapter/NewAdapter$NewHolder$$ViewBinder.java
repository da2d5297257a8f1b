/*
 * Connects the five view fields of a NewHolder to the views with matching ids in a friend-request
 * row, and nulls them again in unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class NewAdapter$NewHolder$$ViewBinder<T extends com.ixvafen.muliao.adapter.NewAdapter.NewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // With null passed to findOptionalView, an id absent from the layout leaves the field null;
    // castView casts each found view to its field type, ImageView for iv_head and TextView for the
    // rest.
    target.iv_head = finder.castView(finder.findOptionalView(source, R.id.iv_head, null), R.id.iv_head, "field 'iv_head'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.tv_content = finder.castView(finder.findOptionalView(source, R.id.tv_content, null), R.id.tv_content, "field 'tv_content'");
    target.tv_no = finder.castView(finder.findOptionalView(source, R.id.tv_no, null), R.id.tv_no, "field 'tv_no'");
    target.tv_agree = finder.castView(finder.findOptionalView(source, R.id.tv_agree, null), R.id.tv_agree, "field 'tv_agree'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder outlive its row views without keeping them.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_no = null;
    target.tv_agree = null;
  }
}
