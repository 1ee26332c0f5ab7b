/*
 * Binds the four views that SelectSortActivity needs from its layout to the activity's fields by
 * resource id, and clears them again on unbind.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSortActivity$$ViewBinder<T extends SelectSortActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up in source as a required view and cast to the field's declared type.
     * The quoted field name identifies the field in the failure message when a view is absent or
     * of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.lv_sort, "field 'lvSort'");
        target.lvSort = finder.castView(view, R.id.lv_sort, "field 'lvSort'");
        view = finder.findRequiredView(source, R.id.activity_select_sort, "field 'activitySelectSort'");
        target.activitySelectSort = finder.castView(view, R.id.activity_select_sort, "field 'activitySelectSort'");
    }

    /**
     * Nulling the fields keeps the activity from holding references to its views once they are
     * torn down.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvEdit = null;
        target.lvSort = null;
        target.activitySelectSort = null;
    }
}
