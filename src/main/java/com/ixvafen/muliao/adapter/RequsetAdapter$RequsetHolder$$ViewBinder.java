/*
 * Binds a RequsetHolder's four fields, the iv_head image and the tv_name, tv_no and tv_agree text
 * views, to views found by id in the source. Missing views are tolerated, and all four fields are
 * reset to null on unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class RequsetAdapter$RequsetHolder$$ViewBinder<T extends RequsetAdapter.RequsetHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup lets castView name the field if the found view has the wrong type.
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_no, null);
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findOptionalView(source, R.id.tv_agree, null);
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
  }

  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_no = null;
    target.tv_agree = null;
  }
}
