/*
 * Binds InputRequestVipAcivity's tab layout and root linear layout to its fields by view id,
 * failing with the field name if either view is missing. unbind nulls both fields.
 */
package com.taltatec.sq.activity.me.myasson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;

public class InputRequestVipAcivity$$ViewBinder<T extends InputRequestVipAcivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tomy_sel, "field 'tomySel'");
        target.tomySel = finder.castView(view, R.id.tomy_sel, "field 'tomySel'");
        view = finder.findRequiredView(source, R.id.activity_input_request_vip_acivity, "field 'activityInputRequestVipAcivity'");
        target.activityInputRequestVipAcivity = finder.castView(view, R.id.activity_input_request_vip_acivity, "field 'activityInputRequestVipAcivity'");
    }

    @Override
    public void unbind(T target) {
        target.tomySel = null;
        target.activityInputRequestVipAcivity = null;
    }
}
