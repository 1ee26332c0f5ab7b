/*
 * ButterKnife view binder for NewCoopDetailH5Activity. bind looks up five views in the source by
 * resource id and casts each into the matching target field. unbind nulls those same fields so the
 * activity drops its view references.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewCoopDetailH5Activity$$ViewBinder<T extends NewCoopDetailH5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here. The quoted
   * field name is the description used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    view = finder.findRequiredView(source, R.id.activity_new_coop_detail_h5, "field 'activityNewCoopDetailH5'");
    target.activityNewCoopDetailH5 = finder.castView(view, R.id.activity_new_coop_detail_h5, "field 'activityNewCoopDetailH5'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.detailWebviewLayout = null;
    target.activityNewCoopDetailH5 = null;
  }
}
