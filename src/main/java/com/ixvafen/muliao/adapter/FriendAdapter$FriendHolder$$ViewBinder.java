/*
 * Fills FriendHolder's tv_index, iv_avatar and tv_name from the item view by resource id, casting
 * each to its field type, and sets all three back to null on unbind. findOptionalView lets a
 * layout that lacks one of these ids leave that field null instead of failing, which matches the
 * @Nullable fields.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class FriendAdapter$FriendHolder$$ViewBinder<T extends FriendAdapter.FriendHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_index, null);
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findOptionalView(source, R.id.iv_avatar, null);
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.tv_index = null;
    target.iv_avatar = null;
    target.tv_name = null;
  }
}
