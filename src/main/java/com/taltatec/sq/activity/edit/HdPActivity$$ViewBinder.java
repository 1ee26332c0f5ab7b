/*
 * Generated ButterKnife binder that fills the view fields of an HdPActivity from its inflated
 * layout and clears them again. bind looks up each required view by its resource id, casts it to
 * the field's declared type and assigns it straight into the target's package-visible fields.
 * unbind sets every field that bind filled back to null, so the activity's references to the views
 * are dropped.
 */
package com.taltatec.sq.activity.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound T lets the same binder serve HdPActivity and any subclass of it, since it only
 * touches fields declared on HdPActivity.
 */
public class HdPActivity$$ViewBinder<T extends com.taltatec.sq.activity.edit.HdPActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence, one pair of calls per field. A missing id makes
   * findRequiredView fail at once, and the quoted field description is the text used in that
   * error. Views before the missing one are already assigned by then, and views after it are not.
   * The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's type (here EaseTitleBar). If the layout
    // holds a view of another class under this id, the cast fails at bind time rather than later,
    // when the field is first used.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hd_theme, "field 'hdTheme'");
    target.hdTheme = finder.castView(view, R.id.hd_theme, "field 'hdTheme'");
    view = finder.findRequiredView(source, R.id.hd_theme_input, "field 'hdThemeInput'");
    target.hdThemeInput = finder.castView(view, R.id.hd_theme_input, "field 'hdThemeInput'");
    view = finder.findRequiredView(source, R.id.hd_publish_person, "field 'hdPublishPerson'");
    target.hdPublishPerson = finder.castView(view, R.id.hd_publish_person, "field 'hdPublishPerson'");
    view = finder.findRequiredView(source, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    target.hdPublishPersonArrow = finder.castView(view, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    view = finder.findRequiredView(source, R.id.hd_publish_click, "field 'hdPublishClick'");
    target.hdPublishClick = finder.castView(view, R.id.hd_publish_click, "field 'hdPublishClick'");
    view = finder.findRequiredView(source, R.id.hd_type, "field 'hdType'");
    target.hdType = finder.castView(view, R.id.hd_type, "field 'hdType'");
    view = finder.findRequiredView(source, R.id.hd_type_arrow, "field 'hdTypeArrow'");
    target.hdTypeArrow = finder.castView(view, R.id.hd_type_arrow, "field 'hdTypeArrow'");
    view = finder.findRequiredView(source, R.id.hd_type_click, "field 'hdTypeClick'");
    target.hdTypeClick = finder.castView(view, R.id.hd_type_click, "field 'hdTypeClick'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.hd_detail, "field 'hdDetail'");
    target.hdDetail = finder.castView(view, R.id.hd_detail, "field 'hdDetail'");
    view = finder.findRequiredView(source, R.id.hd_detail_arrow, "field 'hdDetailArrow'");
    target.hdDetailArrow = finder.castView(view, R.id.hd_detail_arrow, "field 'hdDetailArrow'");
    view = finder.findRequiredView(source, R.id.hd_star_time, "field 'hdStarTime'");
    target.hdStarTime = finder.castView(view, R.id.hd_star_time, "field 'hdStarTime'");
    view = finder.findRequiredView(source, R.id.hd_star_time_arrow, "field 'hdStarTimeArrow'");
    target.hdStarTimeArrow = finder.castView(view, R.id.hd_star_time_arrow, "field 'hdStarTimeArrow'");
    view = finder.findRequiredView(source, R.id.hd_end_time, "field 'hdEndTime'");
    target.hdEndTime = finder.castView(view, R.id.hd_end_time, "field 'hdEndTime'");
    view = finder.findRequiredView(source, R.id.hd_end_time_arrow, "field 'hdEndTimeArrow'");
    target.hdEndTimeArrow = finder.castView(view, R.id.hd_end_time_arrow, "field 'hdEndTimeArrow'");
    view = finder.findRequiredView(source, R.id.hd_entered_time, "field 'hdEnteredTime'");
    target.hdEnteredTime = finder.castView(view, R.id.hd_entered_time, "field 'hdEnteredTime'");
    view = finder.findRequiredView(source, R.id.hd_entered_time_arrow, "field 'hdEnteredTimeArrow'");
    target.hdEnteredTimeArrow = finder.castView(view, R.id.hd_entered_time_arrow, "field 'hdEnteredTimeArrow'");
    view = finder.findRequiredView(source, R.id.hd_address, "field 'hdAddress'");
    target.hdAddress = finder.castView(view, R.id.hd_address, "field 'hdAddress'");
    view = finder.findRequiredView(source, R.id.hd_address_arrow, "field 'hdAddressArrow'");
    target.hdAddressArrow = finder.castView(view, R.id.hd_address_arrow, "field 'hdAddressArrow'");
    view = finder.findRequiredView(source, R.id.hd_detail_address, "field 'hdDetailAddress'");
    target.hdDetailAddress = finder.castView(view, R.id.hd_detail_address, "field 'hdDetailAddress'");
    view = finder.findRequiredView(source, R.id.hd_detail_address_input, "field 'hdDetailAddressInput'");
    target.hdDetailAddressInput = finder.castView(view, R.id.hd_detail_address_input, "field 'hdDetailAddressInput'");
    view = finder.findRequiredView(source, R.id.hd_next, "field 'hdNext'");
    target.hdNext = finder.castView(view, R.id.hd_next, "field 'hdNext'");
    view = finder.findRequiredView(source, R.id.activity_hd_p, "field 'activityHdP'");
    target.activityHdP = finder.castView(view, R.id.activity_hd_p, "field 'activityHdP'");
    view = finder.findRequiredView(source, R.id.hd_bg, "field 'hdBg'");
    target.hdBg = finder.castView(view, R.id.hd_bg, "field 'hdBg'");
    // hdSelImg is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.hd_sel_img, "field 'hdSelImg'");
    target.hdSelImg = view;
  }

  /**
   * Nulls the same 26 fields that bind assigns, so nothing keeps a view alive after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hdTheme = null;
    target.hdThemeInput = null;
    target.hdPublishPerson = null;
    target.hdPublishPersonArrow = null;
    target.hdPublishClick = null;
    target.hdType = null;
    target.hdTypeArrow = null;
    target.hdTypeClick = null;
    target.editText = null;
    target.hdDetail = null;
    target.hdDetailArrow = null;
    target.hdStarTime = null;
    target.hdStarTimeArrow = null;
    target.hdEndTime = null;
    target.hdEndTimeArrow = null;
    target.hdEnteredTime = null;
    target.hdEnteredTimeArrow = null;
    target.hdAddress = null;
    target.hdAddressArrow = null;
    target.hdDetailAddress = null;
    target.hdDetailAddressInput = null;
    target.hdNext = null;
    target.activityHdP = null;
    target.hdBg = null;
    target.hdSelImg = null;
  }
}
