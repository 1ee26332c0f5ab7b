/*
 * Wires the activity's view fields: bind looks up each required view in source by resource id and
 * casts it into the matching field of target, and unbind sets the same eight fields back to null.
 * The quoted field name passed with each lookup is the text ButterKnife puts in its error if a
 * view is missing or has the wrong type.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DynamicQuanxianActivity$$ViewBinder<T extends DynamicQuanxianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to be cast into its field. The pairs
    // are independent of each other, so their order does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_all_selected, "field 'tvAllSelected'");
    target.tvAllSelected = finder.castView(view, R.id.tv_all_selected, "field 'tvAllSelected'");
    view = finder.findRequiredView(source, R.id.rl_all_selected, "field 'rlAllSelected'");
    target.rlAllSelected = finder.castView(view, R.id.rl_all_selected, "field 'rlAllSelected'");
    view = finder.findRequiredView(source, R.id.tv_only_me_selected, "field 'tvOnlyMeSelected'");
    target.tvOnlyMeSelected = finder.castView(view, R.id.tv_only_me_selected, "field 'tvOnlyMeSelected'");
    view = finder.findRequiredView(source, R.id.rl_only_me, "field 'rlOnlyMe'");
    target.rlOnlyMe = finder.castView(view, R.id.rl_only_me, "field 'rlOnlyMe'");
    view = finder.findRequiredView(source, R.id.activity_dynamic_quanxian, "field 'activityDynamicQuanxian'");
    target.activityDynamicQuanxian = finder.castView(view, R.id.activity_dynamic_quanxian, "field 'activityDynamicQuanxian'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvAllSelected = null;
    target.rlAllSelected = null;
    target.tvOnlyMeSelected = null;
    target.rlOnlyMe = null;
    target.activityDynamicQuanxian = null;
  }
}
