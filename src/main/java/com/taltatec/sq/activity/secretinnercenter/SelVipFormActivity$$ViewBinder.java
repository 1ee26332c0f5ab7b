/*
 * Binds the seven view fields of SelVipFormActivity from the inflated layout and clears them
 * again. bind looks up each id in source through the ButterKnife finder and casts the view to the
 * field's declared type. unbind sets the same seven fields to null so the activity stops
 * referencing those views.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelVipFormActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.SelVipFormActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here uses findRequiredView, so a layout missing one of these ids fails
        // during bind instead of leaving a null field; the quoted string names the field in that
        // error.
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.activity_vip_form, "field 'activityVipForm'");
        target.activityVipForm = finder.castView(view, R.id.activity_vip_form, "field 'activityVipForm'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'");
        target.querySubmit = finder.castView(view, R.id.query_submit, "field 'querySubmit'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view = finder.findRequiredView(source, R.id.search_relayout, "field 'searchRelayout'");
        target.searchRelayout = finder.castView(view, R.id.search_relayout, "field 'searchRelayout'");
        view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck'");
        target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'");
    }

    @Override
    public void unbind(T target) {
        // This must null the same fields that bind assigns.
        target.mRecyclerView = null;
        target.activityVipForm = null;
        target.titleBar = null;
        target.querySubmit = null;
        target.searchClear = null;
        target.searchRelayout = null;
        target.allCheck = null;
    }
}
