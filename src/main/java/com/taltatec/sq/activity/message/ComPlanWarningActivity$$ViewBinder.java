/*
 * Copies the six views of ComPlanWarningActivity's layout into its fields by id, failing with the
 * quoted field description when an id is missing or the view has the wrong type; unbind sets the
 * same six fields back to null.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ComPlanWarningActivity$$ViewBinder<T extends ComPlanWarningActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.people, "field 'people'");
        target.people = finder.castView(view, R.id.people, "field 'people'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
        // The activityBackMoney field uses the activity_back_money id, so this layout must contain
        // a view with that id.
        view = finder.findRequiredView(source, R.id.activity_back_money, "field 'activityBackMoney'");
        target.activityBackMoney = finder.castView(view, R.id.activity_back_money, "field 'activityBackMoney'");
    }

    /**
     * Must clear exactly the fields that bind set, or the activity keeps references to its views
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.name = null;
        target.people = null;
        target.time = null;
        target.reason = null;
        target.activityBackMoney = null;
    }
}
