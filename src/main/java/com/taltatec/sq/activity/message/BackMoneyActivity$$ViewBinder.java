/*
 * Copies the views of BackMoneyActivity's layout into its thirteen view fields and clears them
 * again. bind looks each id up in source through the finder, casts the view to the field's
 * declared type and assigns it; unbind sets the same thirteen fields back to null, so the two
 * methods must list the same fields.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BackMoneyActivity$$ViewBinder<T extends BackMoneyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView and castView pair fails with the quoted field description when the id
     * is absent from source or the view has the wrong type, so the layout must contain all
     * thirteen ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
        target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
        view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin'");
        target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // The title field is filled from the titleAct id, not from an id named title.
        view = finder.findRequiredView(source, R.id.titleAct, "field 'title'");
        target.title = finder.castView(view, R.id.titleAct, "field 'title'");
        view = finder.findRequiredView(source, R.id.people, "field 'people'");
        target.people = finder.castView(view, R.id.people, "field 'people'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
        view = finder.findRequiredView(source, R.id.activity_back_money, "field 'activityBackMoney'");
        target.activityBackMoney = finder.castView(view, R.id.activity_back_money, "field 'activityBackMoney'");
        view = finder.findRequiredView(source, R.id.to_callroom_action, "field 'toCallroomAction'");
        target.toCallroomAction = finder.castView(view, R.id.to_callroom_action, "field 'toCallroomAction'");
        view = finder.findRequiredView(source, R.id.to_callroom, "field 'toCallroom'");
        target.toCallroom = finder.castView(view, R.id.to_callroom, "field 'toCallroom'");
    }

    /**
     * Drops every reference that bind assigned, so the activity no longer holds its views after
     * unbinding; a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.btnComment = null;
        target.btnJoin = null;
        target.llBottom = null;
        target.name = null;
        target.title = null;
        target.people = null;
        target.time = null;
        target.money = null;
        target.reason = null;
        target.activityBackMoney = null;
        target.toCallroomAction = null;
        target.toCallroom = null;
    }
}
