/*
 * Binds the date and title text views of a system-news row into a SystemNewsHolder, and unbind
 * nulls both. The lookups are optional, so a missing id leaves a null field instead of an error.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SystemNewsAdapter$SystemNewsHolder$$ViewBinder<T extends SystemNewsAdapter.SystemNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_news_date, null);
    target.tv_news_date = finder.castView(view, R.id.tv_news_date, "field 'tv_news_date'");
    view = finder.findOptionalView(source, R.id.tv_news_title, null);
    target.tv_news_title = finder.castView(view, R.id.tv_news_title, "field 'tv_news_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_news_date = null;
    target.tv_news_title = null;
  }
}
