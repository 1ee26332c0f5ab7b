/*
 * Connects the ActDetailManagerActivity layout to that activity's view fields, and clears those
 * fields again on unbind.
 */
package com.taltatec.sq.activity.sqdetail;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class ActDetailManagerActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. ButterKnife's
   * findRequiredView throws if the id is missing from the layout, and castView throws if the view
   * has the wrong type. The quoted field name appears in those error messages. All eleven ids must
   * therefore exist in the inflated layout, or binding fails before any field is used.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvActDetail = finder.castView(finder.findRequiredView(source, R.id.tv_act_detail, "field 'tvActDetail'"), R.id.tv_act_detail, "field 'tvActDetail'");
    target.ivErweima = finder.castView(finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'"), R.id.iv_erweima, "field 'ivErweima'");
    target.tvYanpiao = finder.castView(finder.findRequiredView(source, R.id.tv_yanpiao, "field 'tvYanpiao'"), R.id.tv_yanpiao, "field 'tvYanpiao'");
    target.rbManagerAct = finder.castView(finder.findRequiredView(source, R.id.rb_manager_act, "field 'rbManagerAct'"), R.id.rb_manager_act, "field 'rbManagerAct'");
    target.rbManagerBaoming = finder.castView(finder.findRequiredView(source, R.id.rb_manager_baoming, "field 'rbManagerBaoming'"), R.id.rb_manager_baoming, "field 'rbManagerBaoming'");
    target.rbManagerQiandao = finder.castView(finder.findRequiredView(source, R.id.rb_manager_qiandao, "field 'rbManagerQiandao'"), R.id.rb_manager_qiandao, "field 'rbManagerQiandao'");
    target.rgCheck = finder.castView(finder.findRequiredView(source, R.id.rg_check, "field 'rgCheck'"), R.id.rg_check, "field 'rgCheck'");
    target.flContainer = finder.castView(finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    target.activityActDetailManager = finder.castView(finder.findRequiredView(source, R.id.activity_act_detail_manager, "field 'activityActDetailManager'"), R.id.activity_act_detail_manager, "field 'activityActDetailManager'");
  }

  /**
   * Sets every bound field back to null so the target keeps no view references after unbinding.
   * Any code that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvActDetail = null;
    target.ivErweima = null;
    target.tvYanpiao = null;
    target.rbManagerAct = null;
    target.rbManagerBaoming = null;
    target.rbManagerQiandao = null;
    target.rgCheck = null;
    target.flContainer = null;
    target.activityActDetailManager = null;
  }
}
