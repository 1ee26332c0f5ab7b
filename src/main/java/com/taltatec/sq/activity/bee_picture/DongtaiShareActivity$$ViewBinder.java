/*
 * Wires the dynamic/share screen's six view fields, including the tab bar and the fragment frame,
 * to their layout views. bind finds and casts each required view by id, and unbind nulls the same
 * fields afterwards.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DongtaiShareActivity$$ViewBinder<T extends DongtaiShareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or wrong view type makes the finder fail with the quoted field name. The tab
     * bar is cast to SegmentTabLayout, which the activity's field declares.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tab_type, "field 'tabType'");
        target.tabType = finder.castView(view, R.id.tab_type, "field 'tabType'");
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.fl_type, "field 'flType'");
        target.flType = finder.castView(view, R.id.fl_type, "field 'flType'");
        view = finder.findRequiredView(source, R.id.activity_dongtai_share, "field 'activityDongtaiShare'");
        target.activityDongtaiShare = finder.castView(view, R.id.activity_dongtai_share, "field 'activityDongtaiShare'");
    }

    /**
     * Clears every field that bind set so the activity drops its view references; keep both lists
     * in step.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tabType = null;
        target.ivEdit = null;
        target.ivSearch = null;
        target.flType = null;
        target.activityDongtaiShare = null;
    }
}
