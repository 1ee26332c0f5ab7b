/*
 * Connects the six view fields of a SelPeopleActivity to views in its layout, and later
 * disconnects them. bind runs each field through the same two steps: a required lookup by resource
 * id, then a cast to the field's declared type. unbind sets all six back to null, so the target no
 * longer holds the views.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelPeopleActivity$$ViewBinder<T extends SelPeopleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text on each call names the field being bound, and ButterKnife puts it into the
   * exception message when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.contact_list, "field 'contactList'");
    target.contactList = finder.castView(view, R.id.contact_list, "field 'contactList'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.activity_sel_people, "field 'activitySelPeople'");
    target.activitySelPeople = finder.castView(view, R.id.activity_sel_people, "field 'activitySelPeople'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'");
    target.querySubmit = finder.castView(view, R.id.query_submit, "field 'querySubmit'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.contactList = null;
    target.contentContainer = null;
    target.activitySelPeople = null;
    target.searchClear = null;
    target.querySubmit = null;
  }
}
