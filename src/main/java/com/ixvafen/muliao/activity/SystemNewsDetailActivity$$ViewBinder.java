/*
 * Binds SystemNewsDetailActivity's three TextView fields to their layout views by id, and clears
 * them again on unbind. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * fails at bind time, and the quoted field name in the message says which one. castView then types
 * the found view as the field's TextView.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class SystemNewsDetailActivity$$ViewBinder<T extends SystemNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
        target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
        target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
        view = finder.findRequiredView(source, R.id.tv_news_content, "field 'tvNewsContent'");
        target.tvNewsContent = finder.castView(view, R.id.tv_news_content, "field 'tvNewsContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields on unbind drops the activity's references to the views.
        target.tvNewsTitle = null;
        target.tvNewsTime = null;
        target.tvNewsContent = null;
    }
}
