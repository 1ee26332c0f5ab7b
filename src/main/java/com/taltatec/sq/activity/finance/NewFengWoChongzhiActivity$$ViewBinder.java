package com.taltatec.sq.activity.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewFengWoChongzhiActivity$$ViewBinder<T extends NewFengWoChongzhiActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the layout lacks the id, and the message names the field
        // given here. All thirteen views are therefore mandatory.
        target.tvBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
        target.tvTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
        target.tvThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
        target.etCustomerPayNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_customer_pay_num, "field 'etCustomerPayNum'"), R.id.et_customer_pay_num, "field 'etCustomerPayNum'");
        target.tvPayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'"), R.id.tv_pay_num, "field 'tvPayNum'");
        target.rbUnionPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_union_pay, "field 'rbUnionPay'"), R.id.rb_union_pay, "field 'rbUnionPay'");
        target.rbWexinPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_wexin_pay, "field 'rbWexinPay'"), R.id.rb_wexin_pay, "field 'rbWexinPay'");
        target.rbAliPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rbAliPay'"), R.id.rb_ali_pay, "field 'rbAliPay'");
        target.rgSel = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sel, "field 'rgSel'"), R.id.rg_sel, "field 'rgSel'");
        target.btnPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
        target.activityFengWoChongzhi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'"), R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'");
    }

    /**
     * Sets every bound field to null so the activity keeps no view references after unbinding. A
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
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
