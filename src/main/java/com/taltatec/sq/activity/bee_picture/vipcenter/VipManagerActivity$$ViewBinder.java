/*
 * Connects the member-management activity to its layout. bind looks up nineteen required views by
 * resource id in the given source, casts each to its field's declared type and stores it in the
 * matching field of the target. unbind sets those same nineteen fields back to null. The two
 * methods must stay in step field for field, or a view bound in bind would stay referenced after
 * unbinding.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter accepts the activity or any subclass of it, so one binder can fill the fields
 * such a subclass inherits.
 */
public class VipManagerActivity$$ViewBinder<T extends VipManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView fails rather than returning null, so every id listed here must exist in the
    // layout. castView then yields the field's type, for example a RadioButton for
    // rb_wait_approval.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rb_wait_approval, "field 'rbWaitApproval'");
    target.rbWaitApproval = finder.castView(view, R.id.rb_wait_approval, "field 'rbWaitApproval'");
    view = finder.findRequiredView(source, R.id.rb_vip_list, "field 'rbVipList'");
    target.rbVipList = finder.castView(view, R.id.rb_vip_list, "field 'rbVipList'");
    view = finder.findRequiredView(source, R.id.rb_fee_pay, "field 'rbFeePay'");
    target.rbFeePay = finder.castView(view, R.id.rb_fee_pay, "field 'rbFeePay'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.ll_wait_approval, "field 'llWaitApproval'");
    target.llWaitApproval = finder.castView(view, R.id.ll_wait_approval, "field 'llWaitApproval'");
    view = finder.findRequiredView(source, R.id.lv_vip_list, "field 'lvVipList'");
    target.lvVipList = finder.castView(view, R.id.lv_vip_list, "field 'lvVipList'");
    view = finder.findRequiredView(source, R.id.refresh_vip_list, "field 'refreshVipList'");
    target.refreshVipList = finder.castView(view, R.id.refresh_vip_list, "field 'refreshVipList'");
    view = finder.findRequiredView(source, R.id.ll_vip_list, "field 'llVipList'");
    target.llVipList = finder.castView(view, R.id.ll_vip_list, "field 'llVipList'");
    view = finder.findRequiredView(source, R.id.lv_fee_pay, "field 'lvFeePay'");
    target.lvFeePay = finder.castView(view, R.id.lv_fee_pay, "field 'lvFeePay'");
    view = finder.findRequiredView(source, R.id.refresh_pay, "field 'refreshPay'");
    target.refreshPay = finder.castView(view, R.id.refresh_pay, "field 'refreshPay'");
    view = finder.findRequiredView(source, R.id.iv_empty_pay, "field 'ivEmptyPay'");
    target.ivEmptyPay = finder.castView(view, R.id.iv_empty_pay, "field 'ivEmptyPay'");
    view = finder.findRequiredView(source, R.id.ll_fee_pay, "field 'llFeePay'");
    target.llFeePay = finder.castView(view, R.id.ll_fee_pay, "field 'llFeePay'");
    // The layout's root container is bound like any other view and is required in the same way.
    view = finder.findRequiredView(source, R.id.activity_vip_manager, "field 'activityVipManager'");
    target.activityVipManager = finder.castView(view, R.id.activity_vip_manager, "field 'activityVipManager'");
    view = finder.findRequiredView(source, R.id.iv_no_vip, "field 'ivNoVip'");
    target.ivNoVip = finder.castView(view, R.id.iv_no_vip, "field 'ivNoVip'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_shenpi_no, "field 'ivShenpiNo'");
    target.ivShenpiNo = finder.castView(view, R.id.iv_shenpi_no, "field 'ivShenpiNo'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rbWaitApproval = null;
    target.rbVipList = null;
    target.rbFeePay = null;
    target.rgMain = null;
    target.llWaitApproval = null;
    target.lvVipList = null;
    target.refreshVipList = null;
    target.llVipList = null;
    target.lvFeePay = null;
    target.refreshPay = null;
    target.ivEmptyPay = null;
    target.llFeePay = null;
    target.activityVipManager = null;
    target.ivNoVip = null;
    target.lvData = null;
    target.ivShenpiNo = null;
  }
}
