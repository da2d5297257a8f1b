/*
 * ButterKnife binder for GroupUserHolder. bind looks up the avatar, delete icon, name and status
 * views by id, lets each be absent, and stores them in the holder. unbind sets all four fields
 * back to null.
 */
package com.ixvafen.muliao.adapter;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class AllGroupUserAdapter$GroupUserHolder$$ViewBinder<T extends AllGroupUserAdapter.GroupUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.iv_head = finder.castView(finder.findOptionalView(source, R.id.iv_head, null), R.id.iv_head, "field 'iv_head'");
    target.iv_delete = finder.castView(finder.findOptionalView(source, R.id.iv_delete, null), R.id.iv_delete, "field 'iv_delete'");
    target.memberNameTv = finder.castView(finder.findOptionalView(source, R.id.memberNameTv, null), R.id.memberNameTv, "field 'memberNameTv'");
    target.memberStatusTv = finder.castView(finder.findOptionalView(source, R.id.memberStatusTv, null), R.id.memberStatusTv, "field 'memberStatusTv'");
  }

  @Override public void unbind(T target) {
    target.iv_head = null;
    target.iv_delete = null;
    target.memberNameTv = null;
    target.memberStatusTv = null;
  }
}
