/*
 * Copies seven views into the matching SearchSelectVipActivity fields by resource id, and clears
 * those fields again on unbind. bind looks up each view with findRequiredView and casts it to the
 * field's type with castView. The layout must therefore contain all seven ids, each holding a
 * compatible view type. The quoted field names only label the error raised when a lookup or cast
 * fails. unbind nulls the same fields, so the activity no longer holds the views afterwards.
 */
package com.taltatec.sq.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSelectVipActivity$$ViewBinder<T extends com.taltatec.sq.activity.search.SearchSelectVipActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch holder that each lookup reuses before its result is cast into a field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.lvvip_list, "field 'lvvipList'");
        target.lvvipList = finder.castView(view, R.id.lvvip_list, "field 'lvvipList'");
        view = finder.findRequiredView(source, R.id.activity_search_select_vip, "field 'activitySearchSelectVip'");
        target.activitySearchSelectVip = finder.castView(view, R.id.activity_search_select_vip, "field 'activitySearchSelectVip'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.lvvipList = null;
        target.activitySearchSelectVip = null;
        target.btn_submit = null;
    }
}
