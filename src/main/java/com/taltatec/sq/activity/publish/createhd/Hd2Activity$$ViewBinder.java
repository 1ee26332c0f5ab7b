/*
 * Connects the view fields of Hd2Activity to the views of its layout, and later releases them.
 * bind looks up each of 29 ids in the given source through the ButterKnife finder, casts each view
 * to the type of its field and stores it on the target. unbind sets the same 29 fields back to
 * null. Hd2Activity reads these fields during its own setup, so bind has to run before any of them
 * is touched, and nothing may read them after unbind.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T may be Hd2Activity or a subclass of it. The fields written here have no access modifier in
 * Hd2Activity, so the direct assignments only compile while this class stays in the same package.
 */
public class Hd2Activity$$ViewBinder<T extends Hd2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source, such as the activity itself or a root view, and target receives
   * the fields. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout. A layout that drops any of these ids therefore stops binding at that id instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the view to the declared type of the field being assigned. If the layout
    // holds a view of an incompatible class at that id, it throws with the same field description.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hd_host_unitlistView, "field 'hdHostUnitlistView'");
    target.hdHostUnitlistView = finder.castView(view, R.id.hd_host_unitlistView, "field 'hdHostUnitlistView'");
    view = finder.findRequiredView(source, R.id.hd_host_unit, "field 'hdHostUnit'");
    target.hdHostUnit = finder.castView(view, R.id.hd_host_unit, "field 'hdHostUnit'");
    view = finder.findRequiredView(source, R.id.hd_host_unit_input, "field 'hdHostUnitInput'");
    target.hdHostUnitInput = finder.castView(view, R.id.hd_host_unit_input, "field 'hdHostUnitInput'");
    view = finder.findRequiredView(source, R.id.hd_co_unitListView, "field 'hdCoUnitListView'");
    target.hdCoUnitListView = finder.castView(view, R.id.hd_co_unitListView, "field 'hdCoUnitListView'");
    view = finder.findRequiredView(source, R.id.hd_co_unit, "field 'hdCoUnit'");
    target.hdCoUnit = finder.castView(view, R.id.hd_co_unit, "field 'hdCoUnit'");
    view = finder.findRequiredView(source, R.id.hd_co_unit_input, "field 'hdCoUnitInput'");
    target.hdCoUnitInput = finder.castView(view, R.id.hd_co_unit_input, "field 'hdCoUnitInput'");
    view = finder.findRequiredView(source, R.id.hd_phone_name, "field 'hdPhoneName'");
    target.hdPhoneName = finder.castView(view, R.id.hd_phone_name, "field 'hdPhoneName'");
    view = finder.findRequiredView(source, R.id.hd_phone_name_input, "field 'hdPhoneNameInput'");
    target.hdPhoneNameInput = finder.castView(view, R.id.hd_phone_name_input, "field 'hdPhoneNameInput'");
    view = finder.findRequiredView(source, R.id.hd_phone, "field 'hdPhone'");
    target.hdPhone = finder.castView(view, R.id.hd_phone, "field 'hdPhone'");
    view = finder.findRequiredView(source, R.id.hd_phone_input, "field 'hdPhoneInput'");
    target.hdPhoneInput = finder.castView(view, R.id.hd_phone_input, "field 'hdPhoneInput'");
    view = finder.findRequiredView(source, R.id.hd_num, "field 'hdNum'");
    target.hdNum = finder.castView(view, R.id.hd_num, "field 'hdNum'");
    view = finder.findRequiredView(source, R.id.hd_num_input, "field 'hdNumInput'");
    target.hdNumInput = finder.castView(view, R.id.hd_num_input, "field 'hdNumInput'");
    view = finder.findRequiredView(source, R.id.hd_publish_person, "field 'hdPublishPerson'");
    target.hdPublishPerson = finder.castView(view, R.id.hd_publish_person, "field 'hdPublishPerson'");
    view = finder.findRequiredView(source, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    target.hdPublishPersonArrow = finder.castView(view, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    view = finder.findRequiredView(source, R.id.hd_msg, "field 'hdMsg'");
    target.hdMsg = finder.castView(view, R.id.hd_msg, "field 'hdMsg'");
    view = finder.findRequiredView(source, R.id.hd_money_set, "field 'hdMoneySet'");
    target.hdMoneySet = finder.castView(view, R.id.hd_money_set, "field 'hdMoneySet'");
    view = finder.findRequiredView(source, R.id.hd_money_set_arrow, "field 'hdMoneySetArrow'");
    target.hdMoneySetArrow = finder.castView(view, R.id.hd_money_set_arrow, "field 'hdMoneySetArrow'");
    view = finder.findRequiredView(source, R.id.hd_money_set_click, "field 'hdMoneySetClick'");
    target.hdMoneySetClick = finder.castView(view, R.id.hd_money_set_click, "field 'hdMoneySetClick'");
    view = finder.findRequiredView(source, R.id.hd_publish_set, "field 'hdPublishSet'");
    target.hdPublishSet = finder.castView(view, R.id.hd_publish_set, "field 'hdPublishSet'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    target.hdPublishSetArrow = finder.castView(view, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    target.hdPublishSetClick = finder.castView(view, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    view = finder.findRequiredView(source, R.id.hd2_preview, "field 'hd2Preview'");
    target.hd2Preview = finder.castView(view, R.id.hd2_preview, "field 'hd2Preview'");
    view = finder.findRequiredView(source, R.id.hd2_publish, "field 'hd2Publish'");
    target.hd2Publish = finder.castView(view, R.id.hd2_publish, "field 'hd2Publish'");
    view = finder.findRequiredView(source, R.id.hd2_bottom, "field 'hd2Bottom'");
    target.hd2Bottom = finder.castView(view, R.id.hd2_bottom, "field 'hd2Bottom'");
    view = finder.findRequiredView(source, R.id.activity_hd2, "field 'activityHd2'");
    target.activityHd2 = finder.castView(view, R.id.activity_hd2, "field 'activityHd2'");
    view = finder.findRequiredView(source, R.id.hd_host_unit_click, "field 'hdHostUnitClick'");
    target.hdHostUnitClick = finder.castView(view, R.id.hd_host_unit_click, "field 'hdHostUnitClick'");
    view = finder.findRequiredView(source, R.id.hd_co_unit_click, "field 'hdCoUnitClick'");
    target.hdCoUnitClick = finder.castView(view, R.id.hd_co_unit_click, "field 'hdCoUnitClick'");
    // The id and the field both keep the spelling hd2Accpet. Renaming either one means changing
    // the resource id, the layout and both methods here together.
    view = finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'");
    target.hd2Accpet = finder.castView(view, R.id.hd2_accpet, "field 'hd2Accpet'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views.
   * Any code that reads a field after this sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hdHostUnitlistView = null;
    target.hdHostUnit = null;
    target.hdHostUnitInput = null;
    target.hdCoUnitListView = null;
    target.hdCoUnit = null;
    target.hdCoUnitInput = null;
    target.hdPhoneName = null;
    target.hdPhoneNameInput = null;
    target.hdPhone = null;
    target.hdPhoneInput = null;
    target.hdNum = null;
    target.hdNumInput = null;
    target.hdPublishPerson = null;
    target.hdPublishPersonArrow = null;
    target.hdMsg = null;
    target.hdMoneySet = null;
    target.hdMoneySetArrow = null;
    target.hdMoneySetClick = null;
    target.hdPublishSet = null;
    target.hdPublishSetArrow = null;
    target.hdPublishSetClick = null;
    target.hd2Preview = null;
    target.hd2Publish = null;
    target.hd2Bottom = null;
    target.activityHd2 = null;
    target.hdHostUnitClick = null;
    target.hdCoUnitClick = null;
    target.hd2Accpet = null;
  }
}
