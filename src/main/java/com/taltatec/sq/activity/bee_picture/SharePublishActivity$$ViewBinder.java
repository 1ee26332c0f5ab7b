/*
 * Connects the ten view fields of SharePublishActivity to the views in its layout and later clears
 * them. bind looks up each view by ID in the given source, casts it to the field's declared type
 * and assigns it directly into the target. unbind sets the same fields back to null. bind
 * therefore needs the activity's layout to be present in source first.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound on T lets one binder serve the activity or any subclass of it. The fields it writes
 * must stay non-private and in this package, because they are assigned directly.
 */
public class SharePublishActivity$$ViewBinder<T extends SharePublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from source, so every one of these views must
    // exist in the layout. The quoted text names the field in that failure message, and the one
    // local variable is reused for each lookup.
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, com.taltatec.sq.R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_input, "field 'createActionInput'");
    target.createActionInput = finder.castView(view, com.taltatec.sq.R.id.create_action_input, "field 'createActionInput'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, com.taltatec.sq.R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_mode, "field 'createActionMode'");
    target.createActionMode = finder.castView(view, com.taltatec.sq.R.id.create_action_mode, "field 'createActionMode'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_mode_all, "field 'createActionModeAll'");
    target.createActionModeAll = finder.castView(view, com.taltatec.sq.R.id.create_action_mode_all, "field 'createActionModeAll'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_mode_friends, "field 'createActionModeFriends'");
    target.createActionModeFriends = finder.castView(view, com.taltatec.sq.R.id.create_action_mode_friends, "field 'createActionModeFriends'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_mode_group, "field 'createActionModeGroup'");
    target.createActionModeGroup = finder.castView(view, com.taltatec.sq.R.id.create_action_mode_group, "field 'createActionModeGroup'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.tv_select_people, "field 'tvSelectPeople'");
    target.tvSelectPeople = finder.castView(view, com.taltatec.sq.R.id.tv_select_people, "field 'tvSelectPeople'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.create_action_publish, "field 'createActionPublish'");
    target.createActionPublish = finder.castView(view, com.taltatec.sq.R.id.create_action_publish, "field 'createActionPublish'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.activity_share_publish, "field 'activitySharePublish'");
    target.activitySharePublish = finder.castView(view, com.taltatec.sq.R.id.activity_share_publish, "field 'activitySharePublish'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds the views. Any access after
   * this and before a new bind sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.createActionInput = null;
    target.dragGridView = null;
    target.createActionMode = null;
    target.createActionModeAll = null;
    target.createActionModeFriends = null;
    target.createActionModeGroup = null;
    target.tvSelectPeople = null;
    target.createActionPublish = null;
    target.activitySharePublish = null;
  }
}
