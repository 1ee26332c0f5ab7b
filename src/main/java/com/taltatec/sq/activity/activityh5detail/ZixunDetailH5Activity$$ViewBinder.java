/*
 * Binds the activity's five view fields to views in its layout and clears them again. bind looks
 * up each required view by resource id through the ButterKnife finder, casts it and stores it in
 * the matching field of the target. unbind sets those same fields back to null. Both methods must
 * cover the same fields, and bind must run before the fields are used.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ZixunDetailH5Activity$$ViewBinder<T extends com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used in the error raised when a required view is missing;
        // castView then casts to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        view = finder.findRequiredView(source, R.id.activity_zixun_detail_h5, "field 'activityZixunDetailH5'");
        target.activityZixunDetailH5 = finder.castView(view, R.id.activity_zixun_detail_h5, "field 'activityZixunDetailH5'");
    }

    @Override public void unbind(T target) {
        target.ivBack = null;
        target.ivMore = null;
        target.ivShare = null;
        target.detailWebviewLayout = null;
        target.activityZixunDetailH5 = null;
    }
}
