/*
 * Binds six views of the VIP center screen onto fields of the target activity and clears them
 * again. bind looks each one up by its resource id in the source with findRequiredView, then casts
 * it to the field's type with castView; unbind sets the same six fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Type parameter T lets bind and unbind write straight into VipCenterActivity's package-private
 * fields.
 */
public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup, because every found view is stored in
        // its field right away.
        View view;
        // The quoted field description goes into ButterKnife's error when a required view is
        // missing or has the wrong type, so a wrong layout fails here at bind time.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.activity_vip_center, "field 'activityVipCenter'");
        target.activityVipCenter = finder.castView(view, R.id.activity_vip_center, "field 'activityVipCenter'");
        view = finder.findRequiredView(source, R.id.lv_data_show, "field 'lvDataShow'");
        target.lvDataShow = finder.castView(view, R.id.lv_data_show, "field 'lvDataShow'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears each reference set in bind so the target no longer holds on to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.activityVipCenter = null;
        target.lvDataShow = null;
        target.refresh = null;
    }
}
