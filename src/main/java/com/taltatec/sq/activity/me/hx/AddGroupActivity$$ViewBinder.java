/*
 * Finds each of the six views that AddGroupActivity marks with @Bind in the given source and
 * stores them in the target's fields. unbind clears the same six fields, so the activity no longer
 * holds references to the old view hierarchy.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AddGroupActivity$$ViewBinder<T extends AddGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks up the id in source and throws if the view is missing, so a
        // layout without any of these ids fails at bind time. castView then casts the view to the
        // field's declared type, such as HexagonView for head.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
        view = finder.findRequiredView(source, R.id.activity_add_group, "field 'activityAddGroup'");
        target.activityAddGroup = finder.castView(view, R.id.activity_add_group, "field 'activityAddGroup'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
        target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    }

    @Override
    public void unbind(T target) {
        target.head = null;
        target.name = null;
        target.query = null;
        target.activityAddGroup = null;
        target.titleBar = null;
        target.hint = null;
    }
}
