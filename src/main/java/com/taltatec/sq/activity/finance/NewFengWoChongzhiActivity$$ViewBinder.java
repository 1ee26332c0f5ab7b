/*
 * Connects the activity's annotated view fields to the views in its inflated layout. bind looks up
 * each of the thirteen ids through the finder, casts each view to its field's declared type and
 * stores it on the target. unbind sets the same thirteen fields back to null. bind must run after
 * the layout exists and before the activity reads any field; unbind releases the references when
 * the activity is torn down.
 */
package com.taltatec.sq.activity.finance;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewFengWoChongzhiActivity$$ViewBinder<T extends NewFengWoChongzhiActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from source instead of returning null, and
        // the quoted field name appears in that failure message. castView then converts the view
        // to the field's type and reports the same name if the type does not match.
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvOne = finder.castView(finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
        target.tvTwo = finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
        target.tvThree = finder.castView(finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
        target.etCustomerPayNum = finder.castView(finder.findRequiredView(source, R.id.et_customer_pay_num, "field 'etCustomerPayNum'"), R.id.et_customer_pay_num, "field 'etCustomerPayNum'");
        target.tvPayNum = finder.castView(finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'"), R.id.tv_pay_num, "field 'tvPayNum'");
        target.rbUnionPay = finder.castView(finder.findRequiredView(source, R.id.rb_union_pay, "field 'rbUnionPay'"), R.id.rb_union_pay, "field 'rbUnionPay'");
        target.rbWexinPay = finder.castView(finder.findRequiredView(source, R.id.rb_wexin_pay, "field 'rbWexinPay'"), R.id.rb_wexin_pay, "field 'rbWexinPay'");
        target.rbAliPay = finder.castView(finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rbAliPay'"), R.id.rb_ali_pay, "field 'rbAliPay'");
        target.rgSel = finder.castView(finder.findRequiredView(source, R.id.rg_sel, "field 'rgSel'"), R.id.rg_sel, "field 'rgSel'");
        target.btnPay = finder.castView(finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
        target.activityFengWoChongzhi = finder.castView(finder.findRequiredView(source, R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'"), R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views, so any field read
        // after unbind is null.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.etCustomerPayNum = null;
        target.tvPayNum = null;
        target.rbUnionPay = null;
        target.rbWexinPay = null;
        target.rbAliPay = null;
        target.rgSel = null;
        target.btnPay = null;
        target.activityFengWoChongzhi = null;
    }
}
