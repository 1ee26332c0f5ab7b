/*
 * Looks up each widget of HdMarketActivity's layout by resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. bind must run after the layout
 * is in place and before any of these fields is used, and unbind drops the view references that
 * bind set.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HdMarketActivity$$ViewBinder<T extends HdMarketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws if the id is not found under source, and
   * castView throws if the view is not of the field's declared type, with the quoted field text in
   * the message. A layout edit that removes or retypes one of these ids therefore fails when
   * binding runs rather than leaving a null field behind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch holder for each lookup; just the cast result is kept on target.
    View view;
    // The quoted string is used only for error messages, so it should keep naming the field that
    // the line assigns.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hd_bg, "field 'hdBg'");
    target.hdBg = finder.castView(view, R.id.hd_bg, "field 'hdBg'");
    view = finder.findRequiredView(source, R.id.hd_sel_img, "field 'hdSelImg'");
    target.hdSelImg = finder.castView(view, R.id.hd_sel_img, "field 'hdSelImg'");
    view = finder.findRequiredView(source, R.id.hd_theme, "field 'hdTheme'");
    target.hdTheme = finder.castView(view, R.id.hd_theme, "field 'hdTheme'");
    view = finder.findRequiredView(source, R.id.hd_theme_input, "field 'hdThemeInput'");
    target.hdThemeInput = finder.castView(view, R.id.hd_theme_input, "field 'hdThemeInput'");
    view = finder.findRequiredView(source, R.id.hd_publish_person, "field 'hdPublishPerson'");
    target.hdPublishPerson = finder.castView(view, R.id.hd_publish_person, "field 'hdPublishPerson'");
    view = finder.findRequiredView(source, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    target.hdPublishPersonArrow = finder.castView(view, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    // hdPublishClick and hdTypeClick are bound, but the activity registers its click listeners on
    // the arrow text views inside them.
    view = finder.findRequiredView(source, R.id.hd_publish_click, "field 'hdPublishClick'");
    target.hdPublishClick = finder.castView(view, R.id.hd_publish_click, "field 'hdPublishClick'");
    view = finder.findRequiredView(source, R.id.hd_type, "field 'hdType'");
    target.hdType = finder.castView(view, R.id.hd_type, "field 'hdType'");
    view = finder.findRequiredView(source, R.id.hd_type_arrow, "field 'hdTypeArrow'");
    target.hdTypeArrow = finder.castView(view, R.id.hd_type_arrow, "field 'hdTypeArrow'");
    view = finder.findRequiredView(source, R.id.hd_type_click, "field 'hdTypeClick'");
    target.hdTypeClick = finder.castView(view, R.id.hd_type_click, "field 'hdTypeClick'");
    // editText is the field the activity reads and writes under the "subtitle" key.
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
    view = finder.findRequiredView(source, R.id.market_money_type, "field 'marketMoneyType'");
    target.marketMoneyType = finder.castView(view, R.id.market_money_type, "field 'marketMoneyType'");
    // marketMoneyTypeData is the view that opens the fee choice list and later shows the chosen
    // fee title.
    view = finder.findRequiredView(source, R.id.market_money_type_data, "field 'marketMoneyTypeData'");
    target.marketMoneyTypeData = finder.castView(view, R.id.market_money_type_data, "field 'marketMoneyTypeData'");
    view = finder.findRequiredView(source, R.id.hd_next, "field 'hdNext'");
    target.hdNext = finder.castView(view, R.id.hd_next, "field 'hdNext'");
    // activity_market_p is the root container that the image source popup anchors to.
    view = finder.findRequiredView(source, R.id.activity_market_p, "field 'activityMarketP'");
    target.activityMarketP = finder.castView(view, R.id.activity_market_p, "field 'activityMarketP'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views afterwards;
   * each field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.hdBg = null;
    target.hdSelImg = null;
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
    target.marketMoneyType = null;
    target.marketMoneyTypeData = null;
    target.hdNext = null;
    target.activityMarketP = null;
  }
}
