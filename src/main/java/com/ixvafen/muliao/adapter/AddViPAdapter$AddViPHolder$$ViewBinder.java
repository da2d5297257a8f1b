/*
 * ButterKnife binder for AddViPHolder. bind finds the select icon, index label, avatar and name
 * views by id and casts them into the holder's fields. findOptionalView with null tolerates a
 * missing view, matching the @Nullable fields. unbind clears the same four fields.
 */
package com.ixvafen.muliao.adapter;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class AddViPAdapter$AddViPHolder$$ViewBinder<T extends AddViPAdapter.AddViPHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.iv_select = finder.castView(finder.findOptionalView(source, R.id.iv_select, null), R.id.iv_select, "field 'iv_select'");
    target.tv_index = finder.castView(finder.findOptionalView(source, R.id.tv_index, null), R.id.tv_index, "field 'tv_index'");
    target.iv_avatar = finder.castView(finder.findOptionalView(source, R.id.iv_avatar, null), R.id.iv_avatar, "field 'iv_avatar'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.iv_select = null;
    target.tv_index = null;
    target.iv_avatar = null;
    target.tv_name = null;
  }
}
