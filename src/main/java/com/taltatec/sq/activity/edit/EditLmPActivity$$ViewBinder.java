/*
 * Connects the edit activity's fields to views in its inflated layout, and later drops those
 * references. bind walks a fixed list of 27 resource ids. For each one it fetches the view from
 * the source with the finder and stores it, cast to the field's declared type, into the matching
 * field of the target. unbind sets the same 27 fields back to null. The two methods must stay in
 * step with each other and with the fields annotated in the activity, because a field that is
 * bound but never cleared keeps its view reachable after unbind.
 */
package com.taltatec.sq.activity.edit;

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

// Generated code from Butter Knife. Do not modify!
public class EditLmPActivity$$ViewBinder<T extends EditLmPActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so if the layout lacks any of these ids, bind
   * fails at once with the quoted field description in the error. It does not leave a null field
   * for later code to trip on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the castView call
    // that follows.
    View view;
    // Each step is a pair: find by id, then cast into the field. castView takes its target type
    // from the field, so the title_bar view must really be an EaseTitleBar, or the cast fails with
    // this field's description.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.sel_img, "field 'selImg'");
    target.selImg = finder.castView(view, R.id.sel_img, "field 'selImg'");
    view = finder.findRequiredView(source, R.id.selImgClick, "field 'selImgClick'");
    target.selImgClick = finder.castView(view, R.id.selImgClick, "field 'selImgClick'");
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
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow'");
    target.detailArrow = finder.castView(view, R.id.detail_arrow, "field 'detailArrow'");
    view = finder.findRequiredView(source, R.id.star_time, "field 'starTime'");
    target.starTime = finder.castView(view, R.id.star_time, "field 'starTime'");
    view = finder.findRequiredView(source, R.id.star_time_arrow, "field 'starTimeArrow'");
    target.starTimeArrow = finder.castView(view, R.id.star_time_arrow, "field 'starTimeArrow'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.end_time_arrow, "field 'endTimeArrow'");
    target.endTimeArrow = finder.castView(view, R.id.end_time_arrow, "field 'endTimeArrow'");
    view = finder.findRequiredView(source, R.id.enroll, "field 'enroll'");
    target.enroll = finder.castView(view, R.id.enroll, "field 'enroll'");
    view = finder.findRequiredView(source, R.id.enroll_arrow, "field 'enrollArrow'");
    target.enrollArrow = finder.castView(view, R.id.enroll_arrow, "field 'enrollArrow'");
    // The activity declares mySwitch as a CheckBox and reads its checked state when submitting, so
    // the view behind this id has to be a CheckBox or a subclass of it.
    view = finder.findRequiredView(source, R.id.mySwitch, "field 'mySwitch'");
    target.mySwitch = finder.castView(view, R.id.mySwitch, "field 'mySwitch'");
    view = finder.findRequiredView(source, R.id.exeseme, "field 'exeseme'");
    target.exeseme = finder.castView(view, R.id.exeseme, "field 'exeseme'");
    view = finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'");
    target.hd2Accpet = finder.castView(view, R.id.hd2_accpet, "field 'hd2Accpet'");
    view = finder.findRequiredView(source, R.id.hd2_preview, "field 'hd2Preview'");
    target.hd2Preview = finder.castView(view, R.id.hd2_preview, "field 'hd2Preview'");
    view = finder.findRequiredView(source, R.id.hd2_publish, "field 'hd2Publish'");
    target.hd2Publish = finder.castView(view, R.id.hd2_publish, "field 'hd2Publish'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // activity_lm_p is the root container of the layout; the activity also uses this id as the
    // anchor for its image source popup.
    view = finder.findRequiredView(source, R.id.activity_lm_p, "field 'activityLmP'");
    target.activityLmP = finder.castView(view, R.id.activity_lm_p, "field 'activityLmP'");
  }

  /**
   * Releases all 27 view references, so the target no longer holds views after its layout is gone.
   * After this call, any code in the activity that reads these fields sees null.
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
    target.detail = null;
    target.detailArrow = null;
    target.starTime = null;
    target.starTimeArrow = null;
    target.endTime = null;
    target.endTimeArrow = null;
    target.enroll = null;
    target.enrollArrow = null;
    target.mySwitch = null;
    target.exeseme = null;
    target.hd2Accpet = null;
    target.hd2Preview = null;
    target.hd2Publish = null;
    target.bottom = null;
    target.activityLmP = null;
  }
}
