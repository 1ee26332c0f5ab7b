/*
 * Fills the view fields of CoopManagerDetailActivity from its layout, and clears them on unbind.
 * For each field, bind finds the view with that field's resource id, then casts it to the field's
 * declared type, such as the custom radio group or the frame that holds the fragments. The quoted
 * string names the field, so a missing view or a wrong type is reported against that field. unbind
 * nulls all ten fields in the same set. This lets the views be released while the activity object
 * lives on.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopManagerDetailActivity$$ViewBinder<T extends CoopManagerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_act_detail, "field 'tvActDetail'");
    target.tvActDetail = finder.castView(view, R.id.tv_act_detail, "field 'tvActDetail'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.tv_yanpiao, "field 'tvYanpiao'");
    target.tvYanpiao = finder.castView(view, R.id.tv_yanpiao, "field 'tvYanpiao'");
    view = finder.findRequiredView(source, R.id.rb_manager_coop, "field 'rbManagerCoop'");
    target.rbManagerCoop = finder.castView(view, R.id.rb_manager_coop, "field 'rbManagerCoop'");
    view = finder.findRequiredView(source, R.id.rb_manager_join, "field 'rbManagerJoin'");
    target.rbManagerJoin = finder.castView(view, R.id.rb_manager_join, "field 'rbManagerJoin'");
    // The custom radio group is cast to the field's own declared type, not to the platform
    // RadioGroup.
    view = finder.findRequiredView(source, R.id.rg_check, "field 'rgCheck'");
    target.rgCheck = finder.castView(view, R.id.rg_check, "field 'rgCheck'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.activity_coop_manager_detail, "field 'activityCoopManagerDetail'");
    target.activityCoopManagerDetail = finder.castView(view, R.id.activity_coop_manager_detail, "field 'activityCoopManagerDetail'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field bound above but not nulled here would keep its view
    // alive.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvActDetail = null;
    target.ivErweima = null;
    target.tvYanpiao = null;
    target.rbManagerCoop = null;
    target.rbManagerJoin = null;
    target.rgCheck = null;
    target.flContainer = null;
    target.activityCoopManagerDetail = null;
  }
}
