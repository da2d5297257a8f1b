/*
 * Wires this screen's views and its transfer button once the layout is inflated. bind looks up
 * each required view by id and casts it into the matching field of the target. It then gives the
 * button a debouncing listener that forwards taps to onViewClicked. unbind nulls the four view
 * fields but leaves the click listener in place.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class ZhuanZhangActivity$$ViewBinder<T extends ZhuanZhangActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // The amount input is looked up under the id tv_content and cast to the EditText field
        // etMoney, so the layout must declare that id on an EditText.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.tv_content, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.et_shuoming, "field 'et_shuoming'");
        target.et_shuoming = finder.castView(view, R.id.et_shuoming, "field 'et_shuoming'");
        view = finder.findRequiredView(source, R.id.tv_zhuan, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops further clicks until the current one's reset
        // runs on the main thread, which complements the activity's own 3-second throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.etMoney = null;
        target.et_shuoming = null;
    }
}
