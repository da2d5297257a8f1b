/*
 * Binds ChatActivity's views by resource id. bind looks up each required view in the source, casts
 * it into the matching field of the target, and routes clicks on iv_close and
 * page_title_right_icon to target.button through a debouncing listener. unbind clears the same six
 * fields.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_jinyan, "field 'll_jinyan'");
        target.ll_jinyan = finder.castView(view, R.id.ll_jinyan, "field 'll_jinyan'");
        view = finder.findRequiredView(source, R.id.ll_exitGroup, "field 'll_exitGroup'");
        target.ll_exitGroup = finder.castView(view, R.id.ll_exitGroup, "field 'll_exitGroup'");
        view = finder.findRequiredView(source, R.id.btn_exitGroup, "field 'btn_exitGroup'");
        target.btn_exitGroup = finder.castView(view, R.id.btn_exitGroup, "field 'btn_exitGroup'");
        view = finder.findRequiredView(source, R.id.ll_marquee, "field 'll_marquee'");
        target.ll_marquee = finder.castView(view, R.id.ll_marquee, "field 'll_marquee'");
        view = finder.findRequiredView(source, R.id.tv_marquee, "field 'tv_marquee'");
        target.tv_marquee = finder.castView(view, R.id.tv_marquee, "field 'tv_marquee'");
        // The description names both the field and the method because this one view fills the
        // iv_close field and also carries the button click.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'button'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // runs button only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.button(clicked);
            }
        });
        // The right icon gets no field here; only its click is bound, and ChatActivity looks the
        // icon up itself with findViewById.
        view = finder.findRequiredView(source, R.id.page_title_right_icon, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.button(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.ll_jinyan = null;
        target.ll_exitGroup = null;
        target.btn_exitGroup = null;
        target.ll_marquee = null;
        target.tv_marquee = null;
        target.iv_close = null;
    }
}
