/*
 * Binds the pending-approval detail screen's view fields to views in the inflated layout, and
 * releases them again. bind looks up thirteen ids in source through the finder and casts each view
 * to the type declared on the matching field. unbind nulls the same thirteen fields, so it must
 * follow bind and pair with it.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound T lets bind write straight into the activity's package-visible fields, so each
 * field named here must exist with a compatible type.
 */
public class VipWaitAgreeDetailActivity$$ViewBinder<T extends VipWaitAgreeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder; each lookup overwrites it before the cast that follows.
        View view;
        // findRequiredView fails with an error quoting "field 'ivBack'" if the layout has no
        // iv_back, so a renamed or removed id breaks the screen at bind time rather than later.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // ivBack is declared as a TextView in the activity despite its prefix, so the iv_back view
        // in the layout must be a TextView or this cast fails.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_beeNo, "field 'tvBeeNo'");
        target.tvBeeNo = finder.castView(view, R.id.tv_beeNo, "field 'tvBeeNo'");
        view = finder.findRequiredView(source, R.id.tv_assonName, "field 'tvAssonName'");
        target.tvAssonName = finder.castView(view, R.id.tv_assonName, "field 'tvAssonName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
        target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
        view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
        target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
        target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
        // The root LinearLayout of the layout is bound like any child view.
        view = finder.findRequiredView(source, R.id.activity_vip_wait_agree_detail, "field 'activityVipWaitAgreeDetail'");
        target.activityVipWaitAgreeDetail = finder.castView(view, R.id.activity_vip_wait_agree_detail, "field 'activityVipWaitAgreeDetail'");
        // gvShow is the grid that the activity fills with image thumbnails.
        view = finder.findRequiredView(source, R.id.gv_show, "field 'gvShow'");
        target.gvShow = finder.castView(view, R.id.gv_show, "field 'gvShow'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so activity code touching these views afterwards would
        // throw a NullPointerException.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvBeeNo = null;
        target.tvAssonName = null;
        target.tvTime = null;
        target.lvData = null;
        target.tvRefuse = null;
        target.tvAgree = null;
        target.activityVipWaitAgreeDetail = null;
        target.gvShow = null;
    }
}
