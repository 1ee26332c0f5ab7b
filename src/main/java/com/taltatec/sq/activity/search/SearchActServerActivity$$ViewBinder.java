/*
 * Binds the activity-search screen's view fields. bind finds each of eight views by resource id in
 * source, casts it to the field's type and stores it on target. unbind sets the same eight fields
 * back to null. A missing id makes ButterKnife's findRequiredView fail with a message naming the
 * quoted field, so every id here must exist in the layout.
 */
package com.taltatec.sq.activity.search;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class SearchActServerActivity$$ViewBinder<T extends SearchActServerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        // The field name and the id differ here: lvResult comes from the id recyclerview. The
        // quoted string appears only in error text, so renaming the id must be matched in the
        // layout.
        target.lvResult = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'lvResult'"), R.id.recyclerview, "field 'lvResult'");
        target.ivNoResult = finder.castView(finder.findRequiredView(source, R.id.iv_no_result, "field 'ivNoResult'"), R.id.iv_no_result, "field 'ivNoResult'");
        target.activitySearchSq = finder.castView(finder.findRequiredView(source, R.id.activity_search_sq, "field 'activitySearchSq'"), R.id.activity_search_sq, "field 'activitySearchSq'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.lvResult = null;
        target.ivNoResult = null;
        target.activitySearchSq = null;
        target.refresh = null;
    }
}
