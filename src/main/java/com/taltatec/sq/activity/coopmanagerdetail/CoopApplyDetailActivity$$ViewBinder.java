/*
 * Fills the view fields of CoopApplyDetailActivity from its inflated layout, and clears them
 * again. bind looks up each view by its resource id through the finder, then casts it to the type
 * of the field it is stored in. The quoted text names the field, so a missing view or a wrong type
 * is reported against that field. unbind sets the same ten fields back to null, so the activity no
 * longer holds the views after teardown.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopApplyDetailActivity$$ViewBinder<T extends CoopApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find-then-cast pair must use the same id so the
    // view fetched is the one that gets cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'");
    target.tvOnline = finder.castView(view, R.id.tv_online, "field 'tvOnline'");
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse'");
    target.btnRefuse = finder.castView(view, R.id.btn_refuse, "field 'btnRefuse'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.activity_coop_apply_detail, "field 'activityCoopApplyDetail'");
    target.activityCoopApplyDetail = finder.castView(view, R.id.activity_coop_apply_detail, "field 'activityCoopApplyDetail'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tv_do'");
    target.tv_do = finder.castView(view, R.id.tv_do, "field 'tv_do'");
    view = finder.findRequiredView(source, R.id.ll_wait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.ll_wait, "field 'llWait'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned; a field added to bind must also be cleared
    // here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.tvOnline = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.activityCoopApplyDetail = null;
    target.tv_do = null;
    target.llWait = null;
  }
}
