/*
 * Binds the union-search screen's eight view fields from a layout source and clears them on
 * unbind. Each field is looked up by id as a required view and cast to its declared type. The
 * quoted description names the field in the failure message.
 */
package com.taltatec.sq.activity.search;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSqUnionActivity$$ViewBinder<T extends SearchSqUnionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"),
        R.id.iv_back, "field 'ivBack'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search,
        "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear,
        "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel,
        "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    // The field named lvResult is bound from R.id.recyclerview and cast to the RecyclerView type
    // the activity declares for it.
    target.lvResult = finder.castView(finder.findRequiredView(source, R.id.recyclerview,
        "field 'lvResult'"), R.id.recyclerview, "field 'lvResult'");
    // ivNoResult is the image that refreshData shows in place of the list when a search returns no
    // items.
    target.ivNoResult = finder.castView(finder.findRequiredView(source, R.id.iv_no_result,
        "field 'ivNoResult'"), R.id.iv_no_result, "field 'ivNoResult'");
    target.activitySearchSq = finder.castView(finder.findRequiredView(source,
        R.id.activity_search_sq, "field 'activitySearchSq'"), R.id.activity_search_sq,
        "field 'activitySearchSq'");
    // refresh must be bound before initData runs, since that method configures it right after
    // attaching the listeners.
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh,
        "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eight fields set in bind, including refresh. Keep this list in step with bind.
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
