/*
 * Wires the user search screen's views into a SearchFriendActivity. bind looks up each required
 * view by id, casts it into its field and routes taps on the clear icon to message(). unbind nulls
 * the same six fields so the activity no longer refers to the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class SearchFriendActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'message'");
    target.iv_clean = finder.castView(view, R.id.iv_clean, "field 'iv_clean'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so repeated taps on the clear icon collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.iv_clean = null;
    target.ivSelect = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.llUser = null;
  }
}
