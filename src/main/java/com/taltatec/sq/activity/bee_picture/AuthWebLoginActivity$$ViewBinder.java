/*
 * Copies the web-login screen's six views into an AuthWebLoginActivity. bind looks each up by
 * resource id with findRequiredView and casts it to the field's declared type, and unbind sets the
 * same six fields to null.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AuthWebLoginActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.AuthWebLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'"), R.id.iv_back, "field \'ivBack\'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field \'ivSearch\'"), R.id.iv_search, "field \'ivSearch\'");
        target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field \'ivLogo\'"), R.id.iv_logo, "field \'ivLogo\'");
        // tv_sure_login must be in the layout, since the activity attaches its confirm listener to
        // this field right after reading the intent extras.
        target.tvSureLogin = finder.castView(finder.findRequiredView(source, R.id.tv_sure_login, "field \'tvSureLogin\'"), R.id.tv_sure_login, "field \'tvSureLogin\'");
        target.activityAuthWebLogin = finder.castView(finder.findRequiredView(source, R.id.activity_auth_web_login, "field \'activityAuthWebLogin\'"), R.id.activity_auth_web_login, "field \'activityAuthWebLogin\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind assigned, in the same order.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.ivLogo = null;
        target.tvSureLogin = null;
        target.activityAuthWebLogin = null;
    }
}
