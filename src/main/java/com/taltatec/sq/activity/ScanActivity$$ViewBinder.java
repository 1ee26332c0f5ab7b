/*
 * Assigns the QR screen's eight view fields from their resource ids in bind and sets them back to
 * null in unbind. The quoted names only feed the finder's error message when a required view is
 * missing or has the wrong type.
 */
package com.taltatec.sq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Here iv_search is bound to ivSearch, while the notice detail binder binds the same id to its
    // more-options field.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_qrcode_title, "field 'tvQrcodeTitle'");
    target.tvQrcodeTitle = finder.castView(view, R.id.tv_qrcode_title, "field 'tvQrcodeTitle'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.activity_scan, "field 'activityScan'");
    target.activityScan = finder.castView(view, R.id.activity_scan, "field 'activityScan'");
    // ivIcon must exist in this layout even though the screen hides it, because findRequiredView
    // fails on a missing view.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the eight fields are null, so the screen must not read them again.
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
