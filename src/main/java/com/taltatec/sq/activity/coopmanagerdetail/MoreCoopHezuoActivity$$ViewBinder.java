/*
 * Connects the seven view fields of MoreCoopHezuoActivity to its layout and releases them again.
 * bind reads each id from source with the finder and casts it to the field's type. unbind nulls
 * the same seven fields, so both lists have to match when a field is added or removed.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MoreCoopHezuoActivity$$ViewBinder<T extends MoreCoopHezuoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
        target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
        // The root id carries the activity-service name because this screen inflates the same
        // layout file.
        view = finder.findRequiredView(source, R.id.activity_more_act_service, "field 'activityMoreActService'");
        target.activityMoreActService = finder.castView(view, R.id.activity_more_act_service, "field 'activityMoreActService'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    /**
     * Nulling the fields here means the activity no longer holds references to its views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvShow = null;
        target.ivNoData = null;
        target.activityMoreActService = null;
        target.refresh = null;
    }
}
