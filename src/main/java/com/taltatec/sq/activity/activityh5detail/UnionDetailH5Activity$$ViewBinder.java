/*
 * Connects the union detail screen's five view fields to their layout views and releases them
 * again. bind looks up each view by id as a required view and casts it to the field's declared
 * type. unbind sets every field back to null, so the activity no longer holds those views.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionDetailH5Activity$$ViewBinder<T extends UnionDetailH5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the target field and only appear in the failure raised when a
   * required view is missing or has the wrong type.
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
    view = finder.findRequiredView(source, R.id.activity_union_detail_h5, "field 'activityUnionDetailH5'");
    target.activityUnionDetailH5 = finder.castView(view, R.id.activity_union_detail_h5, "field 'activityUnionDetailH5'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.detailWebviewLayout = null;
    target.activityUnionDetailH5 = null;
  }
}
