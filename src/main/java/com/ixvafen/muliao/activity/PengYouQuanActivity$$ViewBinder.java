/*
 * Wires the friend-circle screen's views into a PengYouQuanActivity. bind finds the comment panel,
 * comment box, send button and background panel by id, casts them into the target's fields, and
 * gives debounced click listeners to the send button and three other views. All four listeners
 * call the one onViewClicked method, which tells the clicks apart by view id. unbind clears only
 * the four stored fields and leaves the listeners on the views.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class PengYouQuanActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.PengYouQuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.inputRl = finder.castView(finder.findRequiredView(source, R.id.input_rl, "field 'inputRl'"), R.id.input_rl, "field 'inputRl'");
    target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    // The send button is both stored and given a click listener, so the found view is kept in a
    // local and used for both steps.
    view = finder.findRequiredView(source, R.id.btn_sendComment, "field 'btnSendComment' and method 'onViewClicked'");
    target.btnSendComment = finder.castView(view, R.id.btn_sendComment, "field 'btnSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChangebg = finder.castView(finder.findRequiredView(source, R.id.ll_changebg, "field 'llChangebg'"), R.id.ll_changebg, "field 'llChangebg'");
    // These three views are only needed for their clicks, so they are found but never stored on
    // the target.
    view = finder.findRequiredView(source, R.id.ll_hide, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changbg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quxiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.inputRl = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.llChangebg = null;
  }
}
