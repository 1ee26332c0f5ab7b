/*
 * Connects the SqDetailScanActivity layout's title bar, QR title, QR image, save button, root view
 * and hexagon icon to that activity's fields, and clears them on unbind.
 */
package com.taltatec.sq.activity.sqdetail;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class SqDetailScanActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqdetail.SqDetailScanActivity> implements ViewBinder<T> {
  /**
   * Looks up each of the eight ids in source and casts it to its field type. ButterKnife throws if
   * an id is missing or a view cannot be cast; for example, iv_back must be a TextView because the
   * activity declares it that way.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tvQrcodeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_qrcode_title, "field 'tvQrcodeTitle'"), R.id.tv_qrcode_title, "field 'tvQrcodeTitle'");
    target.ivErweima = finder.castView(finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'"), R.id.iv_erweima, "field 'ivErweima'");
    target.btnSave = finder.castView(finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'"), R.id.btn_save, "field 'btnSave'");
    target.activityScan = finder.castView(finder.findRequiredView(source, R.id.activity_scan, "field 'activityScan'"), R.id.activity_scan, "field 'activityScan'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
  }

  /**
   * Sets every bound field back to null so the activity stops referencing its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvQrcodeTitle = null;
    target.ivErweima = null;
    target.btnSave = null;
    target.activityScan = null;
    target.ivIcon = null;
  }
}
