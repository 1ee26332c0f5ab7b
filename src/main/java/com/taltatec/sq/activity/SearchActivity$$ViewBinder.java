/*
 * Connects the search screen's layout to the activity's fields. bind looks up each of ten required
 * views by resource id in the source and casts it into the matching field of the target. unbind
 * sets the same ten fields back to null. The description string passed with each lookup names the
 * field, so a missing view or a view of the wrong type fails with a message that says which field
 * it was.
 */
package com.taltatec.sq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup reuses the local view, so only the most recent view is held. The target's fields
	 * must be reachable from this package and be of the types the casts produce, such as EditText
	 * for etSearch and MaterialRefreshLayout for refresh.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
		target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
		view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
		target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
		view = finder.findRequiredView(source, R.id.gv_search_type, "field 'gvSearchType'");
		target.gvSearchType = finder.castView(view, R.id.gv_search_type, "field 'gvSearchType'");
		view = finder.findRequiredView(source, R.id.lv_data_show, "field 'lvDataShow'");
		target.lvDataShow = finder.castView(view, R.id.lv_data_show, "field 'lvDataShow'");
		view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
		target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
		view = finder.findRequiredView(source, R.id.activity_search, "field 'activitySearch'");
		target.activitySearch = finder.castView(view, R.id.activity_search, "field 'activitySearch'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
		target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
	}

	/**
	 * Clears every field that bind set, so the activity no longer holds its views. The fields must
	 * be bound again before any of them is used.
	 */
	@Override public void unbind(T target) {
		target.etSearch = null;
		target.ivClear = null;
		target.tvCancel = null;
		target.gvSearchType = null;
		target.lvDataShow = null;
		target.ivNoData = null;
		target.activitySearch = null;
		target.ivBack = null;
		target.recyclerView = null;
		target.refresh = null;
	}
}
