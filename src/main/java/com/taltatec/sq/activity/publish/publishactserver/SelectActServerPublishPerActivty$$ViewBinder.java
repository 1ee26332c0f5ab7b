/*
 * Binds the four views of SelectActServerPublishPerActivty. bind finds each one by its layout id
 * in the source, casts it to the matching field's type and assigns it, passing the field name as
 * the description for lookup errors.
 */
package com.taltatec.sq.activity.publish.publishactserver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectActServerPublishPerActivty$$ViewBinder<T extends SelectActServerPublishPerActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_data_sel, "field 'lvDataSel'");
    target.lvDataSel = finder.castView(view, R.id.lv_data_sel, "field 'lvDataSel'");
    view = finder.findRequiredView(source, R.id.activity_select_act_server_publish_per_activty, "field 'activitySelectActServerPublishPerActivty'");
    target.activitySelectActServerPublishPerActivty = finder.castView(view, R.id.activity_select_act_server_publish_per_activty, "field 'activitySelectActServerPublishPerActivty'");
  }

  /**
   * Clearing the four references lets the views be released once unbinding is done. After that,
   * the activity's view fields are null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvDataSel = null;
    target.activitySelectActServerPublishPerActivty = null;
  }
}
