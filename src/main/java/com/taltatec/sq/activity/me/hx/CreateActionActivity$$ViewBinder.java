/*
 * Binds the publish screen's eight views to the target activity's fields through ButterKnife:
 * title bar, text input, mode label, two mode buttons, mode group, publish button and photo grid.
 * unbind nulls them again. Each lookup is required, so a missing id or a view of the wrong type
 * stops binding with an error naming the field.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import com.taltatec.sq.R;

public class CreateActionActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.CreateActionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.create_action_input, "field 'createActionInput'");
    target.createActionInput = finder.castView(view, R.id.create_action_input, "field 'createActionInput'");
    view = finder.findRequiredView(source, R.id.create_action_mode, "field 'createActionMode'");
    target.createActionMode = finder.castView(view, R.id.create_action_mode, "field 'createActionMode'");
    view = finder.findRequiredView(source, R.id.create_action_mode_all, "field 'createActionModeAll'");
    target.createActionModeAll = finder.castView(view, R.id.create_action_mode_all, "field 'createActionModeAll'");
    view = finder.findRequiredView(source, R.id.create_action_mode_friends, "field 'createActionModeFriends'");
    target.createActionModeFriends = finder.castView(view, R.id.create_action_mode_friends, "field 'createActionModeFriends'");
    view = finder.findRequiredView(source, R.id.create_action_mode_group, "field 'createActionModeGroup'");
    target.createActionModeGroup = finder.castView(view, R.id.create_action_mode_group, "field 'createActionModeGroup'");
    view = finder.findRequiredView(source, R.id.create_action_publish, "field 'createActionPublish'");
    target.createActionPublish = finder.castView(view, R.id.create_action_publish, "field 'createActionPublish'");
    // The view with this id is cast to the field's DragGridView type, so the layout element must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
  }

  /**
   * Clears the same eight fields that bind set, so no view references remain after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.createActionInput = null;
    target.createActionMode = null;
    target.createActionModeAll = null;
    target.createActionModeFriends = null;
    target.createActionModeGroup = null;
    target.createActionPublish = null;
    target.dragGridView = null;
  }
}
