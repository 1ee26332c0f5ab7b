/*
 * Looks up each view that NormalVipDataActivity keeps as a field in the layout given as source,
 * stores it on the activity, and clears those same fields again on unbind. bind does one
 * find-then-cast pair per field, so once it returns, all 27 listed fields refer to views. unbind
 * sets the same 27 fields back to null so the activity no longer holds the views. The two methods
 * must cover the same field set, and bind must run before the activity reads any of the fields.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

/**
 * Typed on T so one binder serves NormalVipDataActivity and any subclass of it; it writes the
 * package-visible fields by direct assignment.
 */
public class NormalVipDataActivity$$ViewBinder<T extends NormalVipDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for and source is the object it searches. Fields are
   * fetched in declaration order, and the first id missing from the layout stops binding, leaving
   * every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is absent. castView then
    // casts to the field's declared type, so a layout view of another class fails here rather than
    // at first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_apply_info, "field 'tvApplyInfo'");
    target.tvApplyInfo = finder.castView(view, R.id.tv_apply_info, "field 'tvApplyInfo'");
    view = finder.findRequiredView(source, R.id.tv_one_name, "field 'tvOneName'");
    target.tvOneName = finder.castView(view, R.id.tv_one_name, "field 'tvOneName'");
    view = finder.findRequiredView(source, R.id.tv_one_value, "field 'tvOneValue'");
    target.tvOneValue = finder.castView(view, R.id.tv_one_value, "field 'tvOneValue'");
    // Each ll_* container wraps one name/value row; the activity only changes llFifth's
    // visibility, but all five are bound.
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.tv_two_name, "field 'tvTwoName'");
    target.tvTwoName = finder.castView(view, R.id.tv_two_name, "field 'tvTwoName'");
    view = finder.findRequiredView(source, R.id.tv_two_value, "field 'tvTwoValue'");
    target.tvTwoValue = finder.castView(view, R.id.tv_two_value, "field 'tvTwoValue'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.tv_three_name, "field 'tvThreeName'");
    target.tvThreeName = finder.castView(view, R.id.tv_three_name, "field 'tvThreeName'");
    view = finder.findRequiredView(source, R.id.tv_three_value, "field 'tvThreeValue'");
    target.tvThreeValue = finder.castView(view, R.id.tv_three_value, "field 'tvThreeValue'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird'");
    target.llThird = finder.castView(view, R.id.ll_third, "field 'llThird'");
    view = finder.findRequiredView(source, R.id.tv_four_name, "field 'tvFourName'");
    target.tvFourName = finder.castView(view, R.id.tv_four_name, "field 'tvFourName'");
    view = finder.findRequiredView(source, R.id.tv_four_value, "field 'tvFourValue'");
    target.tvFourValue = finder.castView(view, R.id.tv_four_value, "field 'tvFourValue'");
    view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth'");
    target.llFourth = finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
    view = finder.findRequiredView(source, R.id.tv_five_name, "field 'tvFiveName'");
    target.tvFiveName = finder.castView(view, R.id.tv_five_name, "field 'tvFiveName'");
    view = finder.findRequiredView(source, R.id.tv_five_value, "field 'tvFiveValue'");
    target.tvFiveValue = finder.castView(view, R.id.tv_five_value, "field 'tvFiveValue'");
    view = finder.findRequiredView(source, R.id.ll_fifth, "field 'llFifth'");
    target.llFifth = finder.castView(view, R.id.ll_fifth, "field 'llFifth'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'");
    target.tvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
    view = finder.findRequiredView(source, R.id.btn_notify, "field 'btnNotify'");
    target.btnNotify = finder.castView(view, R.id.btn_notify, "field 'btnNotify'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    // The root layout is bound too; the activity's popup anchors to a view with this same id,
    // which it looks up again with findViewById.
    view = finder.findRequiredView(source, R.id.activity_normal_vip_data, "field 'activityNormalVipData'");
    target.activityNormalVipData = finder.castView(view, R.id.activity_normal_vip_data, "field 'activityNormalVipData'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_beeno, "field 'tvBeeNo'");
    target.tvBeeNo = finder.castView(view, R.id.tv_beeno, "field 'tvBeeNo'");
  }

  /**
   * Mirror of bind: it nulls exactly the fields bind set, in the same order, so the activity keeps
   * no reference to views of a discarded layout. It only assigns null and reads no views, so
   * calling it twice has the same effect as calling it once.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.ivIcon = null;
    target.tvVipName = null;
    target.tvApplyInfo = null;
    target.tvOneName = null;
    target.tvOneValue = null;
    target.llFirst = null;
    target.tvTwoName = null;
    target.tvTwoValue = null;
    target.llSecond = null;
    target.tvThreeName = null;
    target.tvThreeValue = null;
    target.llThird = null;
    target.tvFourName = null;
    target.tvFourValue = null;
    target.llFourth = null;
    target.tvFiveName = null;
    target.tvFiveValue = null;
    target.llFifth = null;
    target.tvVipLevel = null;
    target.btnNotify = null;
    target.btnDel = null;
    target.activityNormalVipData = null;
    target.tvTypeName = null;
    target.tvBeeNo = null;
  }
}
