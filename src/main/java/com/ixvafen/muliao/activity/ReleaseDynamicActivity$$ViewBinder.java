/*
 * Wires the release screen's views into a ReleaseDynamicActivity and later releases them. bind
 * looks up each required view in source by id and casts it into the matching target field. It
 * routes clicks on the file picker row, the location row and the toolbar's tv_edit button to the
 * single onViewClicked handler, which tells them apart by view id. unbind clears the same fields
 * so the activity stops holding references to the view tree.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class ReleaseDynamicActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.ReleaseDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.rl_shipin, "field 'rlShipin'");
    target.rlShipin = finder.castView(view, R.id.rl_shipin, "field 'rlShipin'");
    view = finder.findRequiredView(source, R.id.iv_shipin, "field 'ivShipin'");
    target.ivShipin = finder.castView(view, R.id.iv_shipin, "field 'ivShipin'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.ll_select_file, "field 'llSelectFile' and method 'onViewClicked'");
    target.llSelectFile = finder.castView(view, R.id.ll_select_file, "field 'llSelectFile'");
    // DebouncingOnClickListener drops a click that comes in before the previous click has been
    // handled, so a fast double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_file, "field 'tvSelectFile'");
    target.tvSelectFile = finder.castView(view, R.id.tv_select_file, "field 'tvSelectFile'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.et_dynamic_content, "field 'etDynamicContent'");
    target.etDynamicContent = finder.castView(view, R.id.et_dynamic_content, "field 'etDynamicContent'");
    // tv_edit only gets a listener here and is not assigned to a field, since the activity uses
    // the tv_edit it inherits; unbind leaves this listener in place.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlShipin = null;
    target.ivShipin = null;
    target.ivPlay = null;
    target.recycleView = null;
    target.llSelectFile = null;
    target.tvSelectFile = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.etDynamicContent = null;
  }
}
