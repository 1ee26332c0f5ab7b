/*
 * Connects the spread management screen's widget fields to views in a layout source, and releases
 * them again. bind finds each id as a required view, casts it to the field's declared type and
 * assigns it to the target, passing the quoted field name for the finder's failure message. unbind
 * nulls the same seven fields, so PromoteSpreadManageActivity's callbacks check refresh and the
 * list for null.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PromoteSpreadManageActivity$$ViewBinder<T extends PromoteSpreadManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rv_spread_list, "field 'rvSpreadList'");
    target.rvSpreadList = finder.castView(view, R.id.rv_spread_list, "field 'rvSpreadList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_promote_spread_manage, "field 'activityPromoteSpreadManage'");
    target.activityPromoteSpreadManage = finder.castView(view, R.id.activity_promote_spread_manage, "field 'activityPromoteSpreadManage'");
  }

  @Override public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind must also be nulled in
    // this method.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvSpreadList = null;
    target.refresh = null;
    target.ivNothing = null;
    target.activityPromoteSpreadManage = null;
  }
}
