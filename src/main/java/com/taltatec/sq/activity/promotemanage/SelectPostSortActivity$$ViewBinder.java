/*
 * Fills the five view fields of a SelectPostSortActivity, namely the back control, title, search
 * icon, list and root layout. unbind sets them back to null. The list field must be set before the
 * activity assigns its adapter.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectPostSortActivity$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.SelectPostSortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id throws. The cast target comes from the field, which
   * means the view with id iv_back must be a TextView and activity_select_post_sort must be a
   * LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.activity_select_post_sort, "field 'activitySelectPostSort'");
    target.activitySelectPostSort = finder.castView(view, R.id.activity_select_post_sort, "field 'activitySelectPostSort'");
  }

  /**
   * After this runs, touching lvData or tvTitle on the target throws a NullPointerException until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.activitySelectPostSort = null;
  }
}
