/*
 * Connects the nine view fields of a CollectAdapter.CollectHolder to views inside an item layout
 * through ButterKnife's Finder. bind looks up each id under source and casts the result to the
 * field's declared type. unbind nulls the same nine fields, so the holder no longer refers to
 * those views.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class CollectAdapter$CollectHolder$$ViewBinder<T extends CollectAdapter.CollectHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so an id missing from the layout leaves its field null instead of
    // throwing. CollectAdapter's onBindViewHolder uses several of these fields directly, so
    // item_collect2_layout is expected to define these ids.
    view = finder.findOptionalView(source, R.id.tv_from, null);
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.iv_image, null);
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findOptionalView(source, R.id.iv_play, null);
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view = finder.findOptionalView(source, R.id.tv_del, null);
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findOptionalView(source, R.id.content_layout, null);
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findOptionalView(source, R.id.selectLayout, null);
    target.selectLayout = finder.castView(view, R.id.selectLayout, "field 'selectLayout'");
    view = finder.findOptionalView(source, R.id.iv_select, null);
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findOptionalView(source, R.id.rightLayout, null);
    target.rightLayout = finder.castView(view, R.id.rightLayout, "field 'rightLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tv_from = null;
    target.tv_time = null;
    target.iv_image = null;
    target.iv_play = null;
    target.tv_del = null;
    target.content_layout = null;
    target.selectLayout = null;
    target.iv_select = null;
    target.rightLayout = null;
  }
}
