/*
 * Binds the personal-application form's views into a Personal_vipFragment. bind looks up each view
 * by resource id in the source and casts it into the matching field of the target. unbind clears
 * those same fields, so the two methods must list the same fields.
 */
package com.taltatec.sq.fragment.vip_apply_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class Personal_vipFragment$$ViewBinder<T extends Personal_vipFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a field null. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex'");
    target.etSex = finder.castView(view, R.id.et_sex, "field 'etSex'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_unit_name, "field 'etUnitName'");
    target.etUnitName = finder.castView(view, R.id.et_unit_name, "field 'etUnitName'");
    view = finder.findRequiredView(source, R.id.et_zhiwu, "field 'etZhiwu'");
    target.etZhiwu = finder.castView(view, R.id.et_zhiwu, "field 'etZhiwu'");
    view = finder.findRequiredView(source, R.id.et_vip_type, "field 'etVipType'");
    target.etVipType = finder.castView(view, R.id.et_vip_type, "field 'etVipType'");
    view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views after they are released;
   * a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etSex = null;
    target.etPhone = null;
    target.etUnitName = null;
    target.etZhiwu = null;
    target.etVipType = null;
    target.etDetail = null;
    target.btnSure = null;
  }
}
