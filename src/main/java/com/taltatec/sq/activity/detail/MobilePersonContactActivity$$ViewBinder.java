/*
 * Attaches the five view fields of MobilePersonContactActivity to the views with the same ids in
 * its layout. Each lookup is a required find followed by a cast to the field's type, so a missing
 * or mistyped view fails binding. unbind sets all five fields to null.
 */
package com.taltatec.sq.activity.detail;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MobilePersonContactActivity$$ViewBinder<T extends com.taltatec.sq.activity.detail.MobilePersonContactActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted name in each call identifies the field in the error raised for a missing or wrongly
   * typed view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.activityMobileContact = finder.castView(finder.findRequiredView(source, R.id.activity_mobile_contact, "field 'activityMobileContact'"), R.id.activity_mobile_contact, "field 'activityMobileContact'");
  }

  /**
   * Clearing the fields releases the views; the screen must not touch them after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.listview = null;
    target.activityMobileContact = null;
  }
}
