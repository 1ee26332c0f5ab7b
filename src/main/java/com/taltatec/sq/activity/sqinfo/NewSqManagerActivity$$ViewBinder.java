/*
 * Wires the activity's view fields to the views in its layout. bind looks up each id in the source
 * through the finder and casts the view to the field's declared type. unbind clears the same
 * eighteen fields. bind must run before any code reads these fields, and after unbind all of them
 * are null.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewSqManagerActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.NewSqManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source, findRequiredView fails with an
   * error that names the field from the quoted description, and binding stops at that field.
   * castView then converts the found view to the type of the field it is assigned to, so a layout
   * whose view type differs from the field's type fails at that cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_sq_logo, "field 'ivSqLogo'");
    target.ivSqLogo = finder.castView(view, R.id.iv_sq_logo, "field 'ivSqLogo'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_assonid, "field 'tvAssonid'");
    target.tvAssonid = finder.castView(view, R.id.tv_assonid, "field 'tvAssonid'");
    view = finder.findRequiredView(source, R.id.tv_sq_type, "field 'tvSqType'");
    target.tvSqType = finder.castView(view, R.id.tv_sq_type, "field 'tvSqType'");
    view = finder.findRequiredView(source, R.id.tv_sq_area, "field 'tvSqArea'");
    target.tvSqArea = finder.castView(view, R.id.tv_sq_area, "field 'tvSqArea'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'");
    target.etSqBrief = finder.castView(view, R.id.et_sq_brief, "field 'etSqBrief'");
    view = finder.findRequiredView(source, R.id.tv_auth_status, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.castView(view, R.id.tv_auth_status, "field 'tvAuthStatus'");
    view = finder.findRequiredView(source, R.id.tv_concact_grant, "field 'tvConcactGrant'");
    target.tvConcactGrant = finder.castView(view, R.id.tv_concact_grant, "field 'tvConcactGrant'");
    view = finder.findRequiredView(source, R.id.ll_contact_way, "field 'llContactWay'");
    target.llContactWay = finder.castView(view, R.id.ll_contact_way, "field 'llContactWay'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view = finder.findRequiredView(source, R.id.tv_sq_introduce, "field 'tvSqIntroduce'");
    target.tvSqIntroduce = finder.castView(view, R.id.tv_sq_introduce, "field 'tvSqIntroduce'");
    view = finder.findRequiredView(source, R.id.lv_jianjie, "field 'lvJianjie'");
    target.lvJianjie = finder.castView(view, R.id.lv_jianjie, "field 'lvJianjie'");
    // The root layout is bound as well, because the activity passes its id as the anchor when it
    // shows the logo picker popup.
    view = finder.findRequiredView(source, R.id.activity_new_sq_manager, "field 'activityNewSqManager'");
    target.activityNewSqManager = finder.castView(view, R.id.activity_new_sq_manager, "field 'activityNewSqManager'");
  }

  /**
   * Sets each field bound above back to null, in the same order, so the activity stops holding
   * references to its views. It changes nothing on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivSqLogo = null;
    target.tvSqName = null;
    target.tvAssonid = null;
    target.tvSqType = null;
    target.tvSqArea = null;
    target.ivErweima = null;
    target.etSqBrief = null;
    target.tvAuthStatus = null;
    target.tvConcactGrant = null;
    target.llContactWay = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.tvSqIntroduce = null;
    target.lvJianjie = null;
    target.activityNewSqManager = null;
  }
}
