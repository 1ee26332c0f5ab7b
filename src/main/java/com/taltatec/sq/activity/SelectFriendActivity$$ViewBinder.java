/*
 * Butter Knife binder that fills eight view fields of SelectFriendActivity from its layout and
 * clears them again. bind finds each required view by id through the Finder, then casts it to the
 * field's type before assigning it. unbind nulls the same fields so the activity no longer holds
 * those views.
 */
package com.taltatec.sq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectFriendActivity$$ViewBinder<T extends SelectFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view between its lookup and its cast.
    View view;
    // The text argument names the field in the Finder's error message when the view is absent or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.search_relayout, "field 'searchRelayout'");
    target.searchRelayout = finder.castView(view, R.id.search_relayout, "field 'searchRelayout'");
    view = finder.findRequiredView(source, R.id.contact_list, "field 'contactList'");
    target.contactList = finder.castView(view, R.id.contact_list, "field 'contactList'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.activity_sel_people, "field 'activitySelPeople'");
    target.activitySelPeople = finder.castView(view, R.id.activity_sel_people, "field 'activitySelPeople'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
  }

  /**
   * Clears exactly the fields that bind set, and in the same order.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.searchClear = null;
    target.searchRelayout = null;
    target.contactList = null;
    target.contentContainer = null;
    target.activitySelPeople = null;
    target.btnSure = null;
    target.hint = null;
  }
}
