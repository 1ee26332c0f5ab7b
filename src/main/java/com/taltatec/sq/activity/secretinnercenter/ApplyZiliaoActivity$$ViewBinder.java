/*
 * Looks up each of the five views that ApplyZiliaoActivity binds, by resource id, and stores it in
 * the matching field, cast to that field's type; unbind clears the same five fields. bind has to
 * run after the layout exists in source, because findRequiredView throws for an id it cannot find
 * instead of leaving the field null.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ApplyZiliaoActivity$$ViewBinder<T extends ApplyZiliaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description only names the field in the error raised when a lookup or cast fails;
   * it has no effect on a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.activity_apply_ziliao, "field 'activityApplyZiliao'");
    target.activityApplyZiliao = finder.castView(view, R.id.activity_apply_ziliao, "field 'activityApplyZiliao'");
  }

  /**
   * Nulling the fields drops target's references to the old view tree, so the activity must not
   * use them again until bind runs.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvShow = null;
    target.activityApplyZiliao = null;
  }
}
