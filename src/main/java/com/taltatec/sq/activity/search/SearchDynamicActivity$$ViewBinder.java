/*
 * Fills the eight view fields of a SearchDynamicActivity from its inflated layout and nulls them
 * on unbind, in the same order. Each lookup goes through the Finder, which resolves the id in the
 * source and casts the view to the field's declared type.
 */
package com.taltatec.sq.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchDynamicActivity$$ViewBinder<T extends SearchDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // lv_result goes into lvResult, which the activity declares as a ListView, so the layout's
        // view with this id must be a ListView or a subclass.
        view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
        target.lvResult = finder.castView(view, R.id.lv_result, "field 'lvResult'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.iv_no_result, "field 'ivNoResult'");
        target.ivNoResult = finder.castView(view, R.id.iv_no_result, "field 'ivNoResult'");
        view = finder.findRequiredView(source, R.id.activity_search_sq, "field 'activitySearchSq'");
        target.activitySearchSq = finder.castView(view, R.id.activity_search_sq, "field 'activitySearchSq'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field after teardown keeps the activity from holding views of a
        // destroyed layout.
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.lvResult = null;
        target.refresh = null;
        target.ivNoResult = null;
        target.activitySearchSq = null;
    }
}
