/*
 * Binds HdTypeActivity's three @Bind fields (title bar, type list and container layout) to
 * required views found in source, casting each to its field type. A missing id makes bind fail,
 * naming the field; unbind sets the same three fields back to null.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HdTypeActivity$$ViewBinder<T extends HdTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.action_type_listview, "field 'actionTypeListview'");
        target.actionTypeListview = finder.castView(view, R.id.action_type_listview, "field 'actionTypeListview'");
        view = finder.findRequiredView(source, R.id.activity_hd_type, "field 'activityHdType'");
        target.activityHdType = finder.castView(view, R.id.activity_hd_type, "field 'activityHdType'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.actionTypeListview = null;
        target.activityHdType = null;
    }
}
