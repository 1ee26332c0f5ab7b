/*
 * Connects the five views of SelGroupPeopleActivity to their resource ids and releases them on
 * unbind. Each view is found with findRequiredView, so a layout that lacks any of these ids stops
 * binding with the quoted field name in the message. The view is then cast to the field's declared
 * type. initData in the activity calls methods on contactList and querySubmit, so these fields
 * must be bound before it runs.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelGroupPeopleActivity$$ViewBinder<T extends SelGroupPeopleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup. Each find and cast pair is independent of
        // the others.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.contact_list, "field 'contactList'");
        target.contactList = finder.castView(view, R.id.contact_list, "field 'contactList'");
        view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
        view = finder.findRequiredView(source, R.id.activity_sel_people, "field 'activitySelPeople'");
        target.activitySelPeople = finder.castView(view, R.id.activity_sel_people, "field 'activitySelPeople'");
        view = finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'");
        target.querySubmit = finder.castView(view, R.id.query_submit, "field 'querySubmit'");
    }

    /**
     * After unbind, any access to these fields, including from listeners set in initData, finds
     * null.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.contactList = null;
        target.contentContainer = null;
        target.activitySelPeople = null;
        target.querySubmit = null;
    }
}
