/*
 * Fills the eleven text-view fields of a SelectHolder from a row view, and clears them again.
 * `bind` looks up each id in `source` with `findOptionalView`, so an id absent from the layout
 * leaves its field null instead of failing. `castView` then casts the match to the field's type,
 * and the quoted field name identifies it in a cast error. `unbind` nulls the same eleven fields,
 * so the holder no longer keeps those views reachable.
 */
package com.ixvafen.muliao.adapter;

import butterknife.ButterKnife;

import com.ixvafen.muliao.R;

public class PayAssistantAdapter$SelectHolder$$ViewBinder<T extends PayAssistantAdapter.SelectHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder when ButterKnife.bind is called from the SelectHolder constructor. The
     * `null` third argument to `findOptionalView` gives no description, because a missing view is
     * allowed rather than reported.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView(finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'tv_title'");
        target.tv_date = finder.castView(finder.findOptionalView(source, R.id.tv_date, null), R.id.tv_date, "field 'tv_date'");
        target.totalTimeTv = finder.castView(finder.findOptionalView(source, R.id.totalTimeTv, null), R.id.totalTimeTv, "field 'totalTimeTv'");
        target.tv_jine_type = finder.castView(finder.findOptionalView(source, R.id.tv_jine_type, null), R.id.tv_jine_type, "field 'tv_jine_type'");
        target.tv_jine = finder.castView(finder.findOptionalView(source, R.id.tv_jine, null), R.id.tv_jine, "field 'tv_jine'");
        target.tv_bottom_type = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_type, null), R.id.tv_bottom_type, "field 'tv_bottom_type'");
        target.tv_bottom_date = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_date, null), R.id.tv_bottom_date, "field 'tv_bottom_date'");
        target.tv_bottom_reason = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_reason, null), R.id.tv_bottom_reason, "field 'tv_bottom_reason'");
        target.tv_bottom_state = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_state, null), R.id.tv_bottom_state, "field 'tv_bottom_state'");
        target.tv_bottom_remark = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_remark, null), R.id.tv_bottom_remark, "field 'tv_bottom_remark'");
        target.tv_bottom_jine = finder.castView(finder.findOptionalView(source, R.id.tv_bottom_jine, null), R.id.tv_bottom_jine, "field 'tv_bottom_jine'");
    }

    /**
     * Mirrors `bind` field for field. A field added to `bind` but not here would keep its view
     * referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_date = null;
        target.totalTimeTv = null;
        target.tv_jine_type = null;
        target.tv_jine = null;
        target.tv_bottom_type = null;
        target.tv_bottom_date = null;
        target.tv_bottom_reason = null;
        target.tv_bottom_state = null;
        target.tv_bottom_remark = null;
        target.tv_bottom_jine = null;
    }
}
