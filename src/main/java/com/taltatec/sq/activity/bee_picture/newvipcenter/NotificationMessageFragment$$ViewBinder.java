/*
 * Looks up the fragment's list, refresh layout and empty-state image by id and assigns them to its
 * fields on bind, then clears the same three fields on unbind.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NotificationMessageFragment$$ViewBinder<T extends NotificationMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // inflated layout, so each of these views must exist there.
        view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
        target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's null checks on lvData, refresh and ivNothing
        // notice that its views are gone.
        target.lvData = null;
        target.refresh = null;
        target.ivNothing = null;
    }
}
