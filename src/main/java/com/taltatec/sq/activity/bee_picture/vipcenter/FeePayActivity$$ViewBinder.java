/*
 * Connects the six annotated view fields of a FeePayActivity to the views found under their
 * resource ids in the given source, and releases them again. bind looks up each id with
 * findRequiredView, which throws with the quoted field label if no view has that id. castView then
 * converts the view to the field's declared type. unbind nulls the same six fields so the activity
 * stops holding the views.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FeePayActivity$$ViewBinder<T extends FeePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is used only to name the field in the error when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_fee_pay, "field 'activityFeePay'");
    target.activityFeePay = finder.castView(view, R.id.activity_fee_pay, "field 'activityFeePay'");
  }

  /**
   * unbind clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.ivNothing = null;
    target.activityFeePay = null;
  }
}
