/*
 * Looks up five views by resource id in the given source and assigns them to the matching fields
 * of the target activity. Unbind clears the same fields so the activity no longer holds the views.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.taltatec.sq.R;

public class HezuoCenterActivity$$ViewBinder<T extends HezuoCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and castView fails
    // when the view is not of the field's type, so a mismatched layout shows up when bind runs
    // rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tab_type, "field 'tabType'");
    target.tabType = finder.castView(view, R.id.tab_type, "field 'tabType'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.fl_type, "field 'flType'");
    target.flType = finder.castView(view, R.id.fl_type, "field 'flType'");
    view = finder.findRequiredView(source, R.id.activity_hezuo_center, "field 'activityHezuoCenter'");
    target.activityHezuoCenter = finder.castView(view, R.id.activity_hezuo_center, "field 'activityHezuoCenter'");
  }

  /**
   * Every field set in bind is cleared here, so any access after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tabType = null;
    target.ivSearch = null;
    target.flType = null;
    target.activityHezuoCenter = null;
  }
}
