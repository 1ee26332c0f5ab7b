/*
 * Looks up ten views by resource id in the given source and assigns them to the target activity's
 * fields. Unbind sets every one of those fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class JiGouDetailsActivity$$ViewBinder<T extends JiGouDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is missing from the layout, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    // castView casts to the declared field type, so swi_yes_no must be a Switch and iv_icon a
    // CircleImageView in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
    view = finder.findRequiredView(source, R.id.activity_ji_gou_details, "field 'activityJiGouDetails'");
    target.activityJiGouDetails = finder.castView(view, R.id.activity_ji_gou_details, "field 'activityJiGouDetails'");
  }

  /**
   * Clearing the fields releases the views; any field access after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvType = null;
    target.tvName = null;
    target.lvData = null;
    target.tvCustomer = null;
    target.swiYesNo = null;
    target.activityJiGouDetails = null;
  }
}
