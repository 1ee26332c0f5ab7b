/*
 * Connects CoopManagerActivity's eighteen bound views to their layout ids. bind finds each
 * required view in source and casts it to the type of the target field it is assigned to; unbind
 * sets the same eighteen fields back to null. Every id must be present in the inflated layout,
 * including those of the tab containers and the placeholder images that the activity hides.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class CoopManagerActivity$$ViewBinder<T extends CoopManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup. Every lookup is required, so a layout
   * lacking any of these ids makes bind throw at that point, before the later fields are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The three radio buttons and the group that holds them are what the activity's checked-change
    // listener uses to switch between the publish, manage and joined containers.
    view = finder.findRequiredView(source, R.id.rb_me_publish, "field 'rbMePublish'");
    target.rbMePublish = finder.castView(view, R.id.rb_me_publish, "field 'rbMePublish'");
    view = finder.findRequiredView(source, R.id.rb_manage_shenpi, "field 'rbManageShenpi'");
    target.rbManageShenpi = finder.castView(view, R.id.rb_manage_shenpi, "field 'rbManageShenpi'");
    view = finder.findRequiredView(source, R.id.rb_me_joined, "field 'rbMeJoined'");
    target.rbMeJoined = finder.castView(view, R.id.rb_me_joined, "field 'rbMeJoined'");
    view = finder.findRequiredView(source, R.id.rg_coop_manage, "field 'rgCoopManage'");
    target.rgCoopManage = finder.castView(view, R.id.rg_coop_manage, "field 'rgCoopManage'");
    // These container layouts and lists are the views the activity shows or hides as one tab
    // replaces another.
    view = finder.findRequiredView(source, R.id.ll_me_publish, "field 'llMePublish'");
    target.llMePublish = finder.castView(view, R.id.ll_me_publish, "field 'llMePublish'");
    view = finder.findRequiredView(source, R.id.lv_manage_shenpi, "field 'lvManageShenpi'");
    target.lvManageShenpi = finder.castView(view, R.id.lv_manage_shenpi, "field 'lvManageShenpi'");
    view = finder.findRequiredView(source, R.id.ll_manage_shenpi, "field 'llManageShenpi'");
    target.llManageShenpi = finder.castView(view, R.id.ll_manage_shenpi, "field 'llManageShenpi'");
    view = finder.findRequiredView(source, R.id.lv_me_joined, "field 'lvMeJoined'");
    target.lvMeJoined = finder.castView(view, R.id.lv_me_joined, "field 'lvMeJoined'");
    view = finder.findRequiredView(source, R.id.ll_me_joined, "field 'llMeJoined'");
    target.llMeJoined = finder.castView(view, R.id.ll_me_joined, "field 'llMeJoined'");
    view = finder.findRequiredView(source, R.id.activity_coop_manager, "field 'activityCoopManager'");
    target.activityCoopManager = finder.castView(view, R.id.activity_coop_manager, "field 'activityCoopManager'");
    // The two "nothing" images stand in for the manage and joined lists whenever those lists have
    // no rows to show.
    view = finder.findRequiredView(source, R.id.iv_manager_shenpi_nothing, "field 'ivManagerShenpiNothing'");
    target.ivManagerShenpiNothing = finder.castView(view, R.id.iv_manager_shenpi_nothing, "field 'ivManagerShenpiNothing'");
    view = finder.findRequiredView(source, R.id.iv_me_joined_nothing, "field 'ivMeJoinedNothing'");
    target.ivMeJoinedNothing = finder.castView(view, R.id.iv_me_joined_nothing, "field 'ivMeJoinedNothing'");
    // Each refresh layout wraps one of the two lists, and the activity attaches a separate
    // pull-to-refresh and load-more listener to each one.
    view = finder.findRequiredView(source, R.id.refresh_manager_shenpi, "field 'refreshManagerShenpi'");
    target.refreshManagerShenpi = finder.castView(view, R.id.refresh_manager_shenpi, "field 'refreshManagerShenpi'");
    view = finder.findRequiredView(source, R.id.refresh_me_joined, "field 'refreshMeJoined'");
    target.refreshMeJoined = finder.castView(view, R.id.refresh_me_joined, "field 'refreshMeJoined'");
    // The field name differs from the id recycler_me_publish; the description string uses the
    // field name, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.recycler_me_publish, "field 'recyclerviewPublish'");
    target.recyclerviewPublish = finder.castView(view, R.id.recycler_me_publish, "field 'recyclerviewPublish'");
  }

  /**
   * Only the field references are cleared; adapters and listeners already attached to those views
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rbMePublish = null;
    target.rbManageShenpi = null;
    target.rbMeJoined = null;
    target.rgCoopManage = null;
    target.llMePublish = null;
    target.lvManageShenpi = null;
    target.llManageShenpi = null;
    target.lvMeJoined = null;
    target.llMeJoined = null;
    target.activityCoopManager = null;
    target.ivManagerShenpiNothing = null;
    target.ivMeJoinedNothing = null;
    target.refreshManagerShenpi = null;
    target.refreshMeJoined = null;
    target.recyclerviewPublish = null;
  }
}
