/*
 * Binds the five views of NewActservviceDetailActivity to its fields by resource id and clears
 * them again. bind finds each view in source, casts it to the field's declared type and stores it
 * on target. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.taltatec.sq.activity.htmldetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewActservviceDetailActivity$$ViewBinder<T extends NewActservviceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so the layout must contain all five views.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView returns the field's declared type, here a TextView despite the iv prefix.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.activity_new_actservvice_detail, "field 'activityNewActservviceDetail'");
        target.activityNewActservviceDetail = finder.castView(view, R.id.activity_new_actservvice_detail, "field 'activityNewActservviceDetail'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.webview = null;
        target.activityNewActservviceDetail = null;
    }
}
