/*
 * Binds the recharge screen's twelve views from the inflated layout onto the matching fields of a
 * FengWoChongzhiActivity, and clears them again on unbind. bind must run before the activity
 * touches any of these fields, because each is null until then and again after unbind.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since every field it
 * writes is declared on FengWoChongzhiActivity itself.
 */
public class FengWoChongzhiActivity$$ViewBinder<T extends FengWoChongzhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to the field's type; a missing id or a view of
    // the wrong type makes ButterKnife throw, with the quoted field name in its message, so the
    // layout must contain all twelve ids.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbOne'");
    target.rbOne = finder.castView(view, R.id.rb_one, "field 'rbOne'");
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo'");
    target.rbTwo = finder.castView(view, R.id.rb_two, "field 'rbTwo'");
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbThree'");
    target.rbThree = finder.castView(view, R.id.rb_three, "field 'rbThree'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.et_customer_pay_num, "field 'etCustomerPayNum'");
    target.etCustomerPayNum = finder.castView(view, R.id.et_customer_pay_num, "field 'etCustomerPayNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_yinlian_pay, "field 'tvYinlianPay'");
    target.tvYinlianPay = finder.castView(view, R.id.tv_yinlian_pay, "field 'tvYinlianPay'");
    view = finder.findRequiredView(source, R.id.tv_weixin_pay, "field 'tvWeixinPay'");
    target.tvWeixinPay = finder.castView(view, R.id.tv_weixin_pay, "field 'tvWeixinPay'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'");
    target.activityFengWoChongzhi = finder.castView(view, R.id.activity_feng_wo_chongzhi, "field 'activityFengWoChongzhi'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the view tree; unbind clears each of
    // the twelve fields that bind filled.
    target.tvBack = null;
    target.tvTitle = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rgMain = null;
    target.etCustomerPayNum = null;
    target.tvPayNum = null;
    target.tvYinlianPay = null;
    target.tvWeixinPay = null;
    target.tvAlipay = null;
    target.activityFengWoChongzhi = null;
  }
}
