package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class MainActivity$$ViewBinder<T extends com.ixvafen.muliao.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_message, "field \'ll_message\'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field \'ll_message\'");
        view = finder.findRequiredView(source, R.id.ll_friend, "field \'ll_friend\'");
        target.ll_friend = finder.castView(view, R.id.ll_friend, "field \'ll_friend\'");
        view = finder.findRequiredView(source, R.id.ll_wode, "field \'ll_wode\' and method \'tab\'");
        target.ll_wode = finder.castView(view, R.id.ll_wode, "field \'ll_wode\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tab(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_shouye, "field \'iv_shouye\'");
        target.iv_shouye = finder.castView(view, R.id.iv_shouye, "field \'iv_shouye\'");
        view = finder.findRequiredView(source, R.id.iv_message, "field \'iv_message\'");
        target.iv_message = finder.castView(view, R.id.iv_message, "field \'iv_message\'");
        view = finder.findRequiredView(source, R.id.iv_friend, "field \'iv_friend\'");
        target.iv_friend = finder.castView(view, R.id.iv_friend, "field \'iv_friend\'");
        view = finder.findRequiredView(source, R.id.iv_find, "field \'iv_find\'");
        target.iv_find = finder.castView(view, R.id.iv_find, "field \'iv_find\'");
        view = finder.findRequiredView(source, R.id.iv_wode, "field \'iv_wode\'");
        target.iv_wode = finder.castView(view, R.id.iv_wode, "field \'iv_wode\'");
        view = finder.findRequiredView(source, R.id.tv_shouye, "field \'tv_shouye\'");
        target.tv_shouye = finder.castView(view, R.id.tv_shouye, "field \'tv_shouye\'");
        view = finder.findRequiredView(source, R.id.tv_message, "field \'tv_message\'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field \'tv_message\'");
        view = finder.findRequiredView(source, R.id.tv_friend, "field \'tv_friend\'");
        target.tv_friend = finder.castView(view, R.id.tv_friend, "field \'tv_friend\'");
        view = finder.findRequiredView(source, R.id.tv_find, "field \'tv_find\'");
        target.tv_find = finder.castView(view, R.id.tv_find, "field \'tv_find\'");
        view = finder.findRequiredView(source, R.id.tv_wode, "field \'tv_wode\'");
        target.tv_wode = finder.castView(view, R.id.tv_wode, "field \'tv_wode\'");
        view = finder.findRequiredView(source, R.id.tv_count, "field \'tv_count\'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field \'tv_count\'");
        view = finder.findRequiredView(source, R.id.seal_num1, "field \'mUnreadNumView1\'");
        target.mUnreadNumView1 = finder.castView(view, R.id.seal_num1, "field \'mUnreadNumView1\'");
        view = finder.findRequiredView(source, R.id.ll_shouye, "method \'tab\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tab(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_message, "method \'tab\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tab(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_friend, "method \'tab\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tab(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_find, "method \'tab\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tab(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {

        target.ll_message = null;
        target.ll_friend = null;
        target.ll_wode = null;
        target.iv_shouye = null;
        target.iv_message = null;
        target.iv_friend = null;
        target.iv_find = null;
        target.iv_wode = null;
        target.tv_shouye = null;
        target.tv_message = null;
        target.tv_friend = null;
        target.tv_find = null;
        target.tv_wode = null;
        target.tv_count = null;
        target.mUnreadNumView1 = null;
    }
}
