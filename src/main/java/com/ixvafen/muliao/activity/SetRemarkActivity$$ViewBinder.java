/*
 * Assigns the remark input field and the clear icon of the remark screen from the source by id,
 * failing if either is missing; unbind sets both fields back to null.
 */
package com.ixvafen.muliao.activity;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SetRemarkActivity$$ViewBinder<T extends SetRemarkActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etBeizhu = finder.castView(finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'"), R.id.et_beizhu, "field 'etBeizhu'");
    target.ivClean = finder.castView(finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean'"), R.id.iv_clean, "field 'ivClean'");
  }

  @Override
  public void unbind(T target) {
    target.etBeizhu = null;
    target.ivClean = null;
  }
}
