/*
 * Binds the activity's view fields to views found by id in its layout, and clears them again on
 * unbind. bind must run before any field is used, and after unbind every field it set is null.
 */
package com.taltatec.sq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewActDetailActivity$$ViewBinder<T extends NewActDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is missing, and the
        // quoted field name appears in that error. castView then converts the found view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        view = finder.findRequiredView(source, R.id.activity_new_act_detail, "field 'activityNewActDetail'");
        target.activityNewActDetail = finder.castView(view, R.id.activity_new_act_detail, "field 'activityNewActDetail'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the references to the views, so any access after unbind sees
        // null.
        target.ivBack = null;
        target.ivMore = null;
        target.ivShare = null;
        target.detailWebviewLayout = null;
        target.activityNewActDetail = null;
    }
}
