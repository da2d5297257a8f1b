/*
 * Connects the views of the font-size screen to the activity's fields. bind looks up each of eight
 * ids in the source through the finder, casts the view to the field's type and assigns it. unbind
 * sets the same eight fields back to null so the activity no longer holds the views. Because
 * findRequiredView is used for every id, a layout lacking any one of them fails during bind
 * instead of leaving a null field.
 */
package com.ixvafen.muliao.activity;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SetFrontActivity$$ViewBinder<T extends SetFrontActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is the description ButterKnife uses in its error when the view is
    // missing or has the wrong type.
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvOther = finder.castView(finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'"), R.id.tv_other, "field 'tvOther'");
    target.ivOther = finder.castView(finder.findRequiredView(source, R.id.iv_other, "field 'ivOther'"), R.id.iv_other, "field 'ivOther'");
    target.llChatOther = finder.castView(finder.findRequiredView(source, R.id.ll_chat_other, "field 'llChatOther'"), R.id.ll_chat_other, "field 'llChatOther'");
    target.ivMe = finder.castView(finder.findRequiredView(source, R.id.iv_me, "field 'ivMe'"), R.id.iv_me, "field 'ivMe'");
    target.tvMe = finder.castView(finder.findRequiredView(source, R.id.tv_me, "field 'tvMe'"), R.id.tv_me, "field 'tvMe'");
    target.llChatme = finder.castView(finder.findRequiredView(source, R.id.ll_chatme, "field 'llChatme'"), R.id.ll_chatme, "field 'llChatme'");
    target.frontSeekBar = finder.castView(finder.findRequiredView(source, R.id.frontSeekBar, "field 'frontSeekBar'"), R.id.frontSeekBar, "field 'frontSeekBar'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvOther = null;
    target.ivOther = null;
    target.llChatOther = null;
    target.ivMe = null;
    target.tvMe = null;
    target.llChatme = null;
    target.frontSeekBar = null;
  }
}
