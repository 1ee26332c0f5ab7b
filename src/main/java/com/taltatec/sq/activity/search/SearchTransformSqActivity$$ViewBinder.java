/*
 * Connects the search screen's annotated view fields to the views in its layout and releases them
 * again. bind looks up each of the seven views by resource ID and casts it to the field's type,
 * and unbind nulls the same seven fields.
 */
package com.taltatec.sq.activity.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class SearchTransformSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.search.SearchTransformSqActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is absent from the
    // source, so binding stops at the first missing view and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_search_transform_sq, "field 'activitySearchTransformSq'");
    target.activitySearchTransformSq = finder.castView(view, R.id.activity_search_transform_sq, "field 'activitySearchTransformSq'");
  }

  @Override
  public void unbind(T target) {
    // After this, every field reads as null until bind runs again, so nothing may touch the views
    // in between.
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.lvData = null;
    target.refresh = null;
    target.ivNothing = null;
    target.activitySearchTransformSq = null;
  }
}
