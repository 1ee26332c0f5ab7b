/*
 * Binds the scanner screen's seven views from source into the target activity's fields by resource
 * id and cast. unbind sets the same seven fields back to null. initData uses zxingview, so binding
 * must be done before it runs.
 */
package com.taltatec.sq.activity.success;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewScanTwoCodeActivity$$ViewBinder<T extends NewScanTwoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The view found here is cast to the activity's ZXingView field type. A view of another class
    // under this id fails at this point, with the field named in the message.
    view = finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
    target.zxingview = finder.castView(view, R.id.zxingview, "field 'zxingview'");
    view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum'");
    target.tvAlbum = finder.castView(view, R.id.tv_album, "field 'tvAlbum'");
    view = finder.findRequiredView(source, R.id.tv_splash, "field 'tvSplash'");
    target.tvSplash = finder.castView(view, R.id.tv_splash, "field 'tvSplash'");
    view = finder.findRequiredView(source, R.id.activity_scan, "field 'activityScan'");
    target.activityScan = finder.castView(view, R.id.activity_scan, "field 'activityScan'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.zxingview = null;
    target.tvAlbum = null;
    target.tvSplash = null;
    target.activityScan = null;
  }
}
