/*
 * Looks up the five views the detail screen uses in the given source and stores each one, cast to
 * its field's type, in the activity. unbind clears those fields again.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsH5DetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field's description so that a missing id is reported by field name.
    // castView then converts the view to the declared field type, so iv_back becomes a TextView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    view = finder.findRequiredView(source, R.id.activity_goods_h5_detail, "field 'activityGoodsH5Detail'");
    target.activityGoodsH5Detail = finder.castView(view, R.id.activity_goods_h5_detail, "field 'activityGoodsH5Detail'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all five fields are null. Code that touches them must run only between bind and
    // unbind.
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.detailWebviewLayout = null;
    target.activityGoodsH5Detail = null;
  }
}
