/*
 * Binds the single type-name text view of a ZijinTypeAdapter row and clears it on unbind; the
 * lookup is optional, so a missing id leaves the field null.
 */
package com.ixvafen.muliao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class ZijinTypeAdapter$zijinTypeHolder$$ViewBinder<T extends ZijinTypeAdapter.zijinTypeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.tv_type_name, null);
        target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_type_name = null;
    }
}
