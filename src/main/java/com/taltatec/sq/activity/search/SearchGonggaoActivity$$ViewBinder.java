/*
 * Copies eight views of a SearchGonggaoActivity into its package-private fields and later clears
 * them. bind looks up each id in source through the Butter Knife finder and casts the view to the
 * declared field type, so the layout must already contain every id. unbind sets the same eight
 * fields back to null, so the activity no longer holds the views.
 */
package com.taltatec.sq.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class SearchGonggaoActivity$$ViewBinder<T extends SearchGonggaoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id makes the finder fail with the quoted field
     * description, and the cast fails if the view's class does not match the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
        target.lvResult = finder.castView(view, R.id.lv_result, "field 'lvResult'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.iv_no_result, "field 'ivNoResult'");
        target.ivNoResult = finder.castView(view, R.id.iv_no_result, "field 'ivNoResult'");
        view = finder.findRequiredView(source, R.id.activity_search_sq, "field 'activitySearchSq'");
        target.activitySearchSq = finder.castView(view, R.id.activity_search_sq, "field 'activitySearchSq'");
    }

    /**
     * Clears exactly the fields that bind set, so any field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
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
