/*
 * Connects each view field of SqSetMoreActivity to the view with the matching id in its layout,
 * and later releases those references. For each field, bind looks the view up in source through
 * the ButterKnife Finder, which throws an error naming the field when the id is absent, and then
 * casts the view to the field's declared type. unbind clears the same fields so the activity no
 * longer holds its views after teardown.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets the same binder fill any subclass of SqSetMoreActivity, because it only
 * touches fields declared in that class.
 */
public class SqSetMoreActivity$$ViewBinder<T extends com.taltatec.sq.activity.newsq.SqSetMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and the castView call right after each
    // lookup consumes its value.
    View view;
    // The quoted description is used only in the error message when the lookup or the cast fails,
    // so it should stay in step with the field it names.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.rb_allow_all, "field 'rbAllowAll'");
    target.rbAllowAll = finder.castView(view, R.id.rb_allow_all, "field 'rbAllowAll'");
    view = finder.findRequiredView(source, R.id.rb_auth_code, "field 'rbAuthCode'");
    target.rbAuthCode = finder.castView(view, R.id.rb_auth_code, "field 'rbAuthCode'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.rb_need_apply, "field 'rbNeedApply'");
    target.rbNeedApply = finder.castView(view, R.id.rb_need_apply, "field 'rbNeedApply'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.rb_personal_vip, "field 'rbPersonalVip'");
    target.rbPersonalVip = finder.castView(view, R.id.rb_personal_vip, "field 'rbPersonalVip'");
    view = finder.findRequiredView(source, R.id.rb_unit_vip, "field 'rbUnitVip'");
    target.rbUnitVip = finder.castView(view, R.id.rb_unit_vip, "field 'rbUnitVip'");
    view = finder.findRequiredView(source, R.id.rg_select_vip_type, "field 'rgSelectVipType'");
    target.rgSelectVipType = finder.castView(view, R.id.rg_select_vip_type, "field 'rgSelectVipType'");
    view = finder.findRequiredView(source, R.id.gv_data_personal, "field 'gvDataPersonal'");
    target.gvDataPersonal = finder.castView(view, R.id.gv_data_personal, "field 'gvDataPersonal'");
    view = finder.findRequiredView(source, R.id.gv_data_unit, "field 'gvDataUnit'");
    target.gvDataUnit = finder.castView(view, R.id.gv_data_unit, "field 'gvDataUnit'");
    view = finder.findRequiredView(source, R.id.ll_need_apply, "field 'llNeedApply'");
    target.llNeedApply = finder.castView(view, R.id.ll_need_apply, "field 'llNeedApply'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer'");
    target.btnCustomer = finder.castView(view, R.id.btn_customer, "field 'btnCustomer'");
    view = finder.findRequiredView(source, R.id.cb_isinvoice, "field 'cbIsinvoice'");
    target.cbIsinvoice = finder.castView(view, R.id.cb_isinvoice, "field 'cbIsinvoice'");
    // The root layout is bound as well, so the activity can reach its outer container as a field.
    view = finder.findRequiredView(source, R.id.activity_sq_set_more, "field 'activitySqSetMore'");
    target.activitySqSetMore = finder.castView(view, R.id.activity_sq_set_more, "field 'activitySqSetMore'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rbAllowAll = null;
    target.rbAuthCode = null;
    target.etAuthCode = null;
    target.rbNeedApply = null;
    target.rgType = null;
    target.rbPersonalVip = null;
    target.rbUnitVip = null;
    target.rgSelectVipType = null;
    target.gvDataPersonal = null;
    target.gvDataUnit = null;
    target.llNeedApply = null;
    target.lvData = null;
    target.btnCustomer = null;
    target.cbIsinvoice = null;
    target.activitySqSetMore = null;
  }
}
