/*
 * Binds the unit-application form's views into a Unit_vipFragment. bind finds each required view
 * by id in the source and casts it into the target's field, and unbind nulls the same seven
 * fields. The two methods must stay in step whenever a field is added or removed.
 */
package com.taltatec.sq.fragment.vip_apply_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class Unit_vipFragment$$ViewBinder<T extends Unit_vipFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are required, so a missing id in unit_vip_layout fails binding. The quoted text
    // names the field for that failure.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_concat_people, "field 'etConcatPeople'");
    target.etConcatPeople = finder.castView(view, R.id.et_concat_people, "field 'etConcatPeople'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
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
   * Clears every view reference set in bind, so the fragment holds no views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etConcatPeople = null;
    target.etPhone = null;
    target.etZhiwu = null;
    target.etVipType = null;
    target.etDetail = null;
    target.btnSure = null;
  }
}
