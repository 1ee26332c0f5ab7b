/*
 * Links the detail screen's view fields to its inflated layout and releases them again. bind looks
 * up five views by resource id, requiring each to be present, and casts each one to the type of
 * its field. unbind then clears those same five fields.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActServiceH5DetailActivity$$ViewBinder<T extends ActServiceH5DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source lacks the id, so a
    // layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    view = finder.findRequiredView(source, R.id.activity_act_service_h5_detail, "field 'activityActServiceH5Detail'");
    target.activityActServiceH5Detail = finder.castView(view, R.id.activity_act_service_h5_detail, "field 'activityActServiceH5Detail'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so a view added to bind needs a matching null here.
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.detailWebviewLayout = null;
    target.activityActServiceH5Detail = null;
  }
}
