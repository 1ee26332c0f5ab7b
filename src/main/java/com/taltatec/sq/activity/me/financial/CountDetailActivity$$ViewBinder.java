/*
 * Looks up leftClick, tabType, activityCountDetail and add in the activity_count_detail layout and
 * assigns them into a CountDetailActivity's fields, throwing if any id is missing or has the wrong
 * type. unbind sets the same four fields back to null.
 */
package com.taltatec.sq.activity.me.financial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.taltatec.sq.R;

public class CountDetailActivity$$ViewBinder<T extends CountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_click, "field 'leftClick'");
    target.leftClick = finder.castView(view, R.id.left_click, "field 'leftClick'");
    // tabType is the SegmentTabLayout that CountDetailActivity.initTabs fills with its two tab
    // labels.
    view = finder.findRequiredView(source, R.id.tab_type, "field 'tabType'");
    target.tabType = finder.castView(view, R.id.tab_type, "field 'tabType'");
    view = finder.findRequiredView(source, R.id.activity_count_detail, "field 'activityCountDetail'");
    target.activityCountDetail = finder.castView(view, R.id.activity_count_detail, "field 'activityCountDetail'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  /**
   * After this, any read of these four fields in CountDetailActivity returns null.
   */
  @Override public void unbind(T target) {
    target.leftClick = null;
    target.tabType = null;
    target.activityCountDetail = null;
    target.add = null;
  }
}
