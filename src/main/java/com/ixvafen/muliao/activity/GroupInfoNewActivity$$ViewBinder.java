/*
 * Connects GroupInfoNewActivity's view fields to views in the inflated layout and sends clicks on
 * two of them to its message method. bind looks up each id under source, casts the view to the
 * field's type and stores it on target. unbind sets the same nine fields back to null.
 */
package com.ixvafen.muliao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.muliao.R;

public class GroupInfoNewActivity$$ViewBinder<T extends GroupInfoNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, so every id bound here must
        // exist in the layout; the description string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.tv_group_logo, "field 'tvGroupLogo' and method 'message'");
        target.tvGroupLogo = finder.castView(view, R.id.tv_group_logo, "field 'tvGroupLogo'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches message once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.message(view);
            }
        });
        // Fields with no click handler are found and cast in one expression; castView names the
        // field in its error if the view has the wrong type.
        target.llGroupLogo = finder.castView(finder.findRequiredView(source, R.id.ll_group_logo, "field 'llGroupLogo'"), R.id.ll_group_logo, "field 'llGroupLogo'");
        target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
        target.llGroupName = finder.castView(finder.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName'"), R.id.ll_group_name, "field 'llGroupName'");
        target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'"), R.id.recycle_view, "field 'recycleView'");
        target.tvAll = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        target.llGroupNotice = finder.castView(finder.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice'"), R.id.ll_group_notice, "field 'llGroupNotice'");
        target.tvGroupNotice = finder.castView(finder.findRequiredView(source, R.id.tv_group_notice, "field 'tvGroupNotice'"), R.id.tv_group_notice, "field 'tvGroupNotice'");
        view = finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'message'");
        target.tvRequest = finder.castView(view, R.id.tv_request, "field 'tvRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.message(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views and still hold
        // target.
        target.tvGroupLogo = null;
        target.llGroupLogo = null;
        target.tvGroupName = null;
        target.llGroupName = null;
        target.recycleView = null;
        target.tvAll = null;
        target.llGroupNotice = null;
        target.tvGroupNotice = null;
        target.tvRequest = null;
    }
}
