/*
 * Copies each view in the activity's layout into the matching field of SetFengWoPayPwdActivity.
 * bind fills the fields once the layout is in place, and unbind drops the references again.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

// 设置蜂窝支付密码 - ButterKnife ViewBinder
public class SetFengWoPayPwdActivity$$ViewBinder<T extends SetFengWoPayPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, and castView converts the view to the field's declared type. A layout lacking
        // any of these ids therefore stops binding at the first missing one.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.tvHintphone = finder.castView(finder.findRequiredView(source, R.id.tv_hintphone, "field 'tvHintphone'"), R.id.tv_hintphone, "field 'tvHintphone'");
        target.etTestcode = finder.castView(finder.findRequiredView(source, R.id.et_testcode, "field 'etTestcode'"), R.id.et_testcode, "field 'etTestcode'");
        target.btnGetAuthcode = finder.castView(finder.findRequiredView(source, R.id.btn_get_authcode, "field 'btnGetAuthcode'"), R.id.btn_get_authcode, "field 'btnGetAuthcode'");
        target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
        target.activitySetFengWoPayPwd = finder.castView(finder.findRequiredView(source, R.id.activity_set_feng_wo_pay_pwd, "field 'activitySetFengWoPayPwd'"), R.id.activity_set_feng_wo_pay_pwd, "field 'activitySetFengWoPayPwd'");
    }

    @Override
    public void unbind(T target) {
        // Returns every field set in bind to null, so a field added to bind needs a matching line
        // here.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvHintphone = null;
        target.etTestcode = null;
        target.btnGetAuthcode = null;
        target.btnNext = null;
        target.activitySetFengWoPayPwd = null;
    }
}
