/*
 * Connects each annotated view field of the member detail screen to its view in the inflated
 * layout, and clears those fields again. bind looks up each id in source through the finder and
 * casts the view it finds to the type the activity declares for that field. unbind sets the same
 * thirteen fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipMessageActivity$$ViewBinder<T extends VipMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding stops at the first id the layout lacks. The third
   * argument of each call only names the field in the resulting error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView takes its target type from the field as declared in the activity. Changing a
    // field's type there therefore changes what this cast expects of the view with that id.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_name_item, "field 'tvNameItem'");
    target.tvNameItem = finder.castView(view, R.id.tv_name_item, "field 'tvNameItem'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_position, "field 'tvCompanyPosition'");
    target.tvCompanyPosition = finder.castView(view, R.id.tv_company_position, "field 'tvCompanyPosition'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.btn_add_black, "field 'btnAddBlack'");
    target.btnAddBlack = finder.castView(view, R.id.btn_add_black, "field 'btnAddBlack'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view = finder.findRequiredView(source, R.id.activity_vip_message, "field 'activityVipMessage'");
    target.activityVipMessage = finder.castView(view, R.id.activity_vip_message, "field 'activityVipMessage'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. Any code that reaches them
   * after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNameItem = null;
    target.tvCompanyName = null;
    target.tvCompanyPosition = null;
    target.tvMobile = null;
    target.tvLevel = null;
    target.btnAddBlack = null;
    target.btnDel = null;
    target.activityVipMessage = null;
  }
}
