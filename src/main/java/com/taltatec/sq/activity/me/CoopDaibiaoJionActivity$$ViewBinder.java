/*
 * Connects CoopDaibiaoJionActivity's @Bind fields to its inflated layout. bind looks up each view
 * by id, fails with the quoted field name if a required view is missing, and then casts the view
 * into the target field. unbind clears the same three fields so the activity keeps no view
 * references after teardown.
 */
package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CoopDaibiaoJionActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.CoopDaibiaoJionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        view = finder.findRequiredView(source, R.id.activity_new_coop_detail_h5, "field 'activityNewCoopDetailH5'");
        target.activityNewCoopDetailH5 = finder.castView(view, R.id.activity_new_coop_detail_h5, "field 'activityNewCoopDetailH5'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind assigned, so a field added to or removed from
        // bind needs the same change here.
        target.titleBar = null;
        target.detailWebviewLayout = null;
        target.activityNewCoopDetailH5 = null;
    }
}
