/*
 * Connects a DrawBackFirstActivity to its layout: bind finds each required view by id in the
 * source and casts it into the matching field of the target, and unbind clears the same seven
 * fields so the activity stops holding those views.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DrawBackFirstActivity$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with a field description string, which the finder puts in its error
   * message when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rv_promote_list, "field 'rvPromoteList'");
    target.rvPromoteList = finder.castView(view, R.id.rv_promote_list, "field 'rvPromoteList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_draw_back_first, "field 'activityDrawBackFirst'");
    target.activityDrawBackFirst = finder.castView(view, R.id.activity_draw_back_first, "field 'activityDrawBackFirst'");
  }

  /**
   * Must mirror bind: every field assigned there is set back to null here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvPromoteList = null;
    target.refresh = null;
    target.ivNothing = null;
    target.activityDrawBackFirst = null;
  }
}
