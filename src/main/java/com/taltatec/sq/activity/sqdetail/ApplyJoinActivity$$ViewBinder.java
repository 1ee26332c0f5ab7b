/*
 * Connects the ApplyJoinActivity layout's title bar, tab strip, pager and root view to that
 * activity's fields, and clears them again on unbind.
 */
package com.taltatec.sq.activity.sqdetail;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class ApplyJoinActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqdetail.ApplyJoinActivity> implements ViewBinder<T> {
  /**
   * Looks up each of the six ids in source and casts it to its field type. ButterKnife throws if
   * an id is missing or a view has the wrong type, naming the field in the message.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    target.viewpagerSel = finder.castView(finder.findRequiredView(source, R.id.viewpager_sel, "field 'viewpagerSel'"), R.id.viewpager_sel, "field 'viewpagerSel'");
    target.activityApplyJoin = finder.castView(finder.findRequiredView(source, R.id.activity_apply_join, "field 'activityApplyJoin'"), R.id.activity_apply_join, "field 'activityApplyJoin'");
  }

  /**
   * Sets every bound field back to null so the activity stops referencing its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tab = null;
    target.viewpagerSel = null;
    target.activityApplyJoin = null;
  }
}
