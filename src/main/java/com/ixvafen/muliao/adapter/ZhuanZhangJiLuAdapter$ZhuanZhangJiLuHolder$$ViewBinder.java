/*
 * Binds the name, time and amount text views of a transfer-record row to the holder's fields, and
 * nulls them on unbind.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class ZhuanZhangJiLuAdapter$ZhuanZhangJiLuHolder$$ViewBinder<T extends ZhuanZhangJiLuAdapter.ZhuanZhangJiLuHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Optional lookups: a missing id leaves its field null instead of failing the bind.
        view = finder.findOptionalView(source, R.id.tv_name, null);
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findOptionalView(source, R.id.tv_time, null);
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findOptionalView(source, R.id.tv_money, null);
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields releases the row views held by the holder.
        target.tvName = null;
        target.tvTime = null;
        target.tvMoney = null;
    }
}
