/*
 * Copies the review screen's eight views, including the code entry field and its confirm button,
 * into an ApplyingActivity. bind looks each up by resource id with findRequiredView and casts it
 * to the field's declared type, and unbind nulls the same eight fields.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ApplyingActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.ApplyingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so a layout lacking any of these ids, such as one without
        // et_auth_code, makes binding fail with the quoted field name in the error.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'"), R.id.iv_back, "field \'ivBack\'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field \'ivSearch\'"), R.id.iv_search, "field \'ivSearch\'");
        target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field \'tvTips\'"), R.id.tv_tips, "field \'tvTips\'");
        target.etAuthCode = finder.castView(finder.findRequiredView(source, R.id.et_auth_code, "field \'etAuthCode\'"), R.id.et_auth_code, "field \'etAuthCode\'");
        target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field \'llNormal\'"), R.id.ll_normal, "field \'llNormal\'");
        target.btnSure = finder.castView(finder.findRequiredView(source, R.id.btn_sure, "field \'btnSure\'"), R.id.btn_sure, "field \'btnSure\'");
        target.activityApplying = finder.castView(finder.findRequiredView(source, R.id.activity_applying, "field \'activityApplying\'"), R.id.activity_applying, "field \'activityApplying\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the views be released with the activity; a field read
        // after this is null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvTips = null;
        target.etAuthCode = null;
        target.llNormal = null;
        target.btnSure = null;
        target.activityApplying = null;
    }
}
