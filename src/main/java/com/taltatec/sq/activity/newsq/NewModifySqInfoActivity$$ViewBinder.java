/*
 * Copies views from an inflated layout into the matching fields of a NewModifySqInfoActivity and
 * clears them again. bind looks up each view by resource ID in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. The
 * activity's @Bind annotations and this class must name the same IDs and fields, or the two fall
 * out of step. bind must run before the activity touches any of these fields.
 */
package com.taltatec.sq.activity.newsq;

import com.taltatec.sq.R;

/**
 * Plugs into ButterKnife's ViewBinder contract. The type bound T extends the activity, so the same
 * binder also serves subclasses that inherit these fields.
 */
public class NewModifySqInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.newsq.NewModifySqInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Runs each lookup in turn. The first ID missing from source stops the bind, because
     * findRequiredView treats every view here as required; the quoted field description goes into
     * that error. castView then checks that the view fits the field's type.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // Each assignment follows the same pattern: find the view by ID, cast it, and store it on
        // the target. The ID is passed to castView as well, so a type mismatch can be reported
        // against the right resource.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");

        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

        target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");

        target.ivSqIcon = finder.castView(finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'"), R.id.iv_sq_icon, "field 'ivSqIcon'");

        target.etSqName = finder.castView(finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'"), R.id.et_sq_name, "field 'etSqName'");

        target.etHoneyNumber = finder.castView(finder.findRequiredView(source, R.id.et_honey_number, "field 'etHoneyNumber'"), R.id.et_honey_number, "field 'etHoneyNumber'");

        target.etSqType = finder.castView(finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'"), R.id.et_sq_type, "field 'etSqType'");

        // The field and the ID are both named textView. The lookup works purely on the ID, so
        // renaming one side means updating this line and the activity's annotation together.
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");

        target.etLocation = finder.castView(finder.findRequiredView(source, R.id.et_location, "field 'etLocation'"), R.id.et_location, "field 'etLocation'");

        target.etSqBrief = finder.castView(finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'"), R.id.et_sq_brief, "field 'etSqBrief'");

        target.rbAllowAll = finder.castView(finder.findRequiredView(source, R.id.rb_allow_all, "field 'rbAllowAll'"), R.id.rb_allow_all, "field 'rbAllowAll'");

        target.rbAuthCode = finder.castView(finder.findRequiredView(source, R.id.rb_auth_code, "field 'rbAuthCode'"), R.id.rb_auth_code, "field 'rbAuthCode'");

        target.etAuthCode = finder.castView(finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'"), R.id.et_auth_code, "field 'etAuthCode'");

        target.rbNeedApply = finder.castView(finder.findRequiredView(source, R.id.rb_need_apply, "field 'rbNeedApply'"), R.id.rb_need_apply, "field 'rbNeedApply'");

        target.rgType = finder.castView(finder.findRequiredView(source, R.id.rg_type, "field 'rgType'"), R.id.rg_type, "field 'rgType'");

        target.rbPersonalVip = finder.castView(finder.findRequiredView(source, R.id.rb_personal_vip, "field 'rbPersonalVip'"), R.id.rb_personal_vip, "field 'rbPersonalVip'");

        target.rbUnitVip = finder.castView(finder.findRequiredView(source, R.id.rb_unit_vip, "field 'rbUnitVip'"), R.id.rb_unit_vip, "field 'rbUnitVip'");

        target.rgSelectVipType = finder.castView(finder.findRequiredView(source, R.id.rg_select_vip_type, "field 'rgSelectVipType'"), R.id.rg_select_vip_type, "field 'rgSelectVipType'");

        target.gvDataPersonal = finder.castView(finder.findRequiredView(source, R.id.gv_data_personal, "field 'gvDataPersonal'"), R.id.gv_data_personal, "field 'gvDataPersonal'");

        target.gvDataUnit = finder.castView(finder.findRequiredView(source, R.id.gv_data_unit, "field 'gvDataUnit'"), R.id.gv_data_unit, "field 'gvDataUnit'");

        target.llNeedApply = finder.castView(finder.findRequiredView(source, R.id.ll_need_apply, "field 'llNeedApply'"), R.id.ll_need_apply, "field 'llNeedApply'");

        target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");

        target.btnCustomer = finder.castView(finder.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer'"), R.id.btn_customer, "field 'btnCustomer'");

        target.cbIsinvoice = finder.castView(finder.findRequiredView(source, R.id.cb_isinvoice, "field 'cbIsinvoice'"), R.id.cb_isinvoice, "field 'cbIsinvoice'");

        target.rbSqOpen = finder.castView(finder.findRequiredView(source, R.id.rb_sq_open, "field 'rbSqOpen'"), R.id.rb_sq_open, "field 'rbSqOpen'");

        target.rbSqPrivate = finder.castView(finder.findRequiredView(source, R.id.rb_sq_private, "field 'rbSqPrivate'"), R.id.rb_sq_private, "field 'rbSqPrivate'");

        target.rgSqCharater = finder.castView(finder.findRequiredView(source, R.id.rg_sq_charater, "field 'rgSqCharater'"), R.id.rg_sq_charater, "field 'rgSqCharater'");

        // Binds the root layout as well as its children. The activity anchors its icon-picker
        // popup on this same resource ID.
        target.activityNewCreateSq = finder.castView(finder.findRequiredView(source, R.id.activity_new_create_sq, "field 'activityNewCreateSq'"), R.id.activity_new_create_sq, "field 'activityNewCreateSq'");

        target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    }

    /**
     * Nulls every field that bind set, in the same order. This releases the activity's references
     * to the view tree. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivSqIcon = null;
        target.etSqName = null;
        target.etHoneyNumber = null;
        target.etSqType = null;
        target.textView = null;
        target.etLocation = null;
        target.etSqBrief = null;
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
        target.rbSqOpen = null;
        target.rbSqPrivate = null;
        target.rgSqCharater = null;
        target.activityNewCreateSq = null;
        target.tvHint = null;
    }
}
