/*
 * Connects each widget field of FwPActivity to its view in the layout. bind looks every id up
 * through the ButterKnife finder, casts the view to the field's declared type and assigns it;
 * unbind sets the same fields back to null. Every lookup goes through findRequiredView, so a
 * layout that lacks any of these ids, or holds a view of another type under one, fails binding
 * with an error naming the field from the quoted description. bind has to run once the layout is
 * in place and before FwPActivity touches any field, and after unbind those fields must not be
 * used.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/** 服务发布  */
public class FwPActivity$$ViewBinder<T extends FwPActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source; for an activity that means its content view. Views
   * are bound one after another in a fixed order, so the first missing or mistyped view throws and
   * every field after it stays unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error text when the lookup or the cast fails; it
    // has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.sel_img, "field 'selImg'");
    target.selImg = finder.castView(view, R.id.sel_img, "field 'selImg'");
    // selImg and selImgClick are separate views: FwPActivity puts its click listener on
    // selImgClick, while selImg is only bound.
    view = finder.findRequiredView(source, R.id.selImgClick, "field 'selImgClick'");
    target.selImgClick = finder.castView(view, R.id.selImgClick, "field 'selImgClick'");
    // Label views such as theme are bound next to their inputs, but FwPActivity only reads or
    // listens on the input, arrow and click views.
    view = finder.findRequiredView(source, R.id.theme, "field 'theme'");
    target.theme = finder.castView(view, R.id.theme, "field 'theme'");
    view = finder.findRequiredView(source, R.id.theme_input, "field 'themeInput'");
    target.themeInput = finder.castView(view, R.id.theme_input, "field 'themeInput'");
    view = finder.findRequiredView(source, R.id.publish_person, "field 'publishPerson'");
    target.publishPerson = finder.castView(view, R.id.publish_person, "field 'publishPerson'");
    view = finder.findRequiredView(source, R.id.publish_person_arrow, "field 'publishPersonArrow'");
    target.publishPersonArrow = finder.castView(view, R.id.publish_person_arrow, "field 'publishPersonArrow'");
    view = finder.findRequiredView(source, R.id.publish_click, "field 'publishClick'");
    target.publishClick = finder.castView(view, R.id.publish_click, "field 'publishClick'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.type_arrow, "field 'typeArrow'");
    target.typeArrow = finder.castView(view, R.id.type_arrow, "field 'typeArrow'");
    view = finder.findRequiredView(source, R.id.type_click, "field 'typeClick'");
    target.typeClick = finder.castView(view, R.id.type_click, "field 'typeClick'");
    // supplier and cbXuqiuFang are bound as CheckBox because FwPActivity installs checked-change
    // listeners on both to keep them exclusive.
    view = finder.findRequiredView(source, R.id.supplier, "field 'supplier'");
    target.supplier = finder.castView(view, R.id.supplier, "field 'supplier'");
    view = finder.findRequiredView(source, R.id.fang, "field 'fang'");
    target.fang = finder.castView(view, R.id.fang, "field 'fang'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow'");
    target.detailArrow = finder.castView(view, R.id.detail_arrow, "field 'detailArrow'");
    view = finder.findRequiredView(source, R.id.star_time, "field 'starTime'");
    target.starTime = finder.castView(view, R.id.star_time, "field 'starTime'");
    view = finder.findRequiredView(source, R.id.star_time_arrow, "field 'starTimeArrow'");
    target.starTimeArrow = finder.castView(view, R.id.star_time_arrow, "field 'starTimeArrow'");
    view = finder.findRequiredView(source, R.id.end_time_arrow, "field 'endTimeArrow'");
    target.endTimeArrow = finder.castView(view, R.id.end_time_arrow, "field 'endTimeArrow'");
    view = finder.findRequiredView(source, R.id.ensrol_end, "field 'ensrolEnd'");
    target.ensrolEnd = finder.castView(view, R.id.ensrol_end, "field 'ensrolEnd'");
    view = finder.findRequiredView(source, R.id.ensrol_end_arrow, "field 'ensrolEndArrow'");
    target.ensrolEndArrow = finder.castView(view, R.id.ensrol_end_arrow, "field 'ensrolEndArrow'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.area_arrow, "field 'areaArrow'");
    target.areaArrow = finder.castView(view, R.id.area_arrow, "field 'areaArrow'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.address_detail_input, "field 'addressDetailInput'");
    target.addressDetailInput = finder.castView(view, R.id.address_detail_input, "field 'addressDetailInput'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.people_input, "field 'peopleInput'");
    target.peopleInput = finder.castView(view, R.id.people_input, "field 'peopleInput'");
    view = finder.findRequiredView(source, R.id.people_phone, "field 'peoplePhone'");
    target.peoplePhone = finder.castView(view, R.id.people_phone, "field 'peoplePhone'");
    view = finder.findRequiredView(source, R.id.people_phone_input, "field 'peoplePhoneInput'");
    target.peoplePhoneInput = finder.castView(view, R.id.people_phone_input, "field 'peoplePhoneInput'");
    view = finder.findRequiredView(source, R.id.public_set, "field 'publicSet'");
    target.publicSet = finder.castView(view, R.id.public_set, "field 'publicSet'");
    view = finder.findRequiredView(source, R.id.public_set_input, "field 'publicSetInput'");
    target.publicSetInput = finder.castView(view, R.id.public_set_input, "field 'publicSetInput'");
    // hd2Accpet, hd2Preview and hd2Publish are the layouts FwPActivity listens on to open the
    // agreement page, send a preview and send a publish.
    view = finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'");
    target.hd2Accpet = finder.castView(view, R.id.hd2_accpet, "field 'hd2Accpet'");
    view = finder.findRequiredView(source, R.id.hd2_preview, "field 'hd2Preview'");
    target.hd2Preview = finder.castView(view, R.id.hd2_preview, "field 'hd2Preview'");
    view = finder.findRequiredView(source, R.id.hd2_publish, "field 'hd2Publish'");
    target.hd2Publish = finder.castView(view, R.id.hd2_publish, "field 'hd2Publish'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // The root layout is bound as well; its id also anchors the image-source popup in FwPActivity.
    view = finder.findRequiredView(source, R.id.activity_fw_p, "field 'activityFwP'");
    target.activityFwP = finder.castView(view, R.id.activity_fw_p, "field 'activityFwP'");
    view = finder.findRequiredView(source, R.id.cb_xuqiuFang, "field 'cbXuqiuFang'");
    target.cbXuqiuFang = finder.castView(view, R.id.cb_xuqiuFang, "field 'cbXuqiuFang'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    // The field is named cb_agree in FwPActivity, so the description uses that name unchanged
    // rather than the camel-case form of the others.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
  }

  /**
   * Nulls every field assigned in bind so the activity stops referencing its views; any field
   * added to bind needs a matching line here, or its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.bg = null;
    target.selImg = null;
    target.selImgClick = null;
    target.theme = null;
    target.themeInput = null;
    target.publishPerson = null;
    target.publishPersonArrow = null;
    target.publishClick = null;
    target.type = null;
    target.typeArrow = null;
    target.typeClick = null;
    target.supplier = null;
    target.fang = null;
    target.detail = null;
    target.detailArrow = null;
    target.starTime = null;
    target.starTimeArrow = null;
    target.endTimeArrow = null;
    target.ensrolEnd = null;
    target.ensrolEndArrow = null;
    target.area = null;
    target.areaArrow = null;
    target.addressDetail = null;
    target.addressDetailInput = null;
    target.people = null;
    target.peopleInput = null;
    target.peoplePhone = null;
    target.peoplePhoneInput = null;
    target.publicSet = null;
    target.publicSetInput = null;
    target.hd2Accpet = null;
    target.hd2Preview = null;
    target.hd2Publish = null;
    target.bottom = null;
    target.activityFwP = null;
    target.cbXuqiuFang = null;
    target.endTime = null;
    target.cb_agree = null;
  }
}
