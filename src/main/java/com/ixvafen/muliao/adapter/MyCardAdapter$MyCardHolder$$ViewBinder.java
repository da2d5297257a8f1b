/*
 * Links the six view fields of a MyCardHolder to the views with matching ids in a card row, and
 * nulls them in unbind so the holder stops referencing that row.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.widget.MyRecyclerViewItem;

public class MyCardAdapter$MyCardHolder$$ViewBinder<T extends com.ixvafen.muliao.adapter.MyCardAdapter.MyCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes null to findOptionalView, so an id missing from the layout leaves that
    // field null. castView then casts the found view to the field's type: MyRecyclerViewItem for
    // scroll_item, and LinearLayout or TextView for the rest.
    target.scroll_item = finder.castView(finder.findOptionalView(source, R.id.scroll_item, null), R.id.scroll_item, "field 'scroll_item'");
    target.tv_del = finder.castView(finder.findOptionalView(source, R.id.tv_del, null), R.id.tv_del, "field 'tv_del'");
    target.content_layout = finder.castView(finder.findOptionalView(source, R.id.content_layout, null), R.id.content_layout, "field 'content_layout'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.tv_card = finder.castView(finder.findOptionalView(source, R.id.tv_card, null), R.id.tv_card, "field 'tv_card'");
    target.ll_card = finder.castView(finder.findOptionalView(source, R.id.ll_card, null), R.id.ll_card, "field 'll_card'");
  }

  @Override
  public void unbind(T target) {
    target.scroll_item = null;
    target.tv_del = null;
    target.content_layout = null;
    target.tv_name = null;
    target.tv_card = null;
    target.ll_card = null;
  }
}
