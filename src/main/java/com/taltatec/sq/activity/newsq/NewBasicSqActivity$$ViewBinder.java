/*
 * Connects each widget field of NewBasicSqActivity to the view with the matching id in its layout,
 * and releases those references again. For every field, bind looks the view up by id in the source
 * and then casts it to the field's declared type, using the quoted field name in any failure
 * message. unbind sets the same fields back to null.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;

import com.taltatec.sq.R;

public class NewBasicSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.newsq.NewBasicSqActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For each of the fifteen fields, findRequiredView fails instead of returning null when the id
   * is absent from the source. castView fails when the view's class does not match the field. A
   * layout edit that removes or retypes one of these ids therefore breaks here at binding time,
   * not later as a null pointer.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.iv_sq_logo, "field 'ivSqLogo'");
    target.ivSqLogo = finder.castView(view, R.id.iv_sq_logo, "field 'ivSqLogo'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_sq_num, "field 'tvSqNum'");
    target.tvSqNum = finder.castView(view, R.id.tv_sq_num, "field 'tvSqNum'");
    view = finder.findRequiredView(source, R.id.tv_sq_type, "field 'tvSqType'");
    target.tvSqType = finder.castView(view, R.id.tv_sq_type, "field 'tvSqType'");
    view = finder.findRequiredView(source, R.id.tv_sq_addr, "field 'tvSqAddr'");
    target.tvSqAddr = finder.castView(view, R.id.tv_sq_addr, "field 'tvSqAddr'");
    view = finder.findRequiredView(source, R.id.tv_sq_jianjie, "field 'tvSqJianjie'");
    target.tvSqJianjie = finder.castView(view, R.id.tv_sq_jianjie, "field 'tvSqJianjie'");
    view = finder.findRequiredView(source, R.id.tv_join_way, "field 'tvJoinWay'");
    target.tvJoinWay = finder.castView(view, R.id.tv_join_way, "field 'tvJoinWay'");
    view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'tvAuthCode'");
    target.tvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'tvAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view = finder.findRequiredView(source, R.id.lv_apart, "field 'lvApart'");
    target.lvApart = finder.castView(view, R.id.lv_apart, "field 'lvApart'");
    view = finder.findRequiredView(source, R.id.tv_sq_character, "field 'tvSqCharacter'");
    target.tvSqCharacter = finder.castView(view, R.id.tv_sq_character, "field 'tvSqCharacter'");
    // The root layout is bound as well, under an id named like the layout that getLayoutId
    // returns.
    view = finder.findRequiredView(source, R.id.activity_new_basic_sq, "field 'activityNewBasicSq'");
    target.activityNewBasicSq = finder.castView(view, R.id.activity_new_basic_sq, "field 'activityNewBasicSq'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds views once unbound.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.ivSqLogo = null;
    target.tvSqName = null;
    target.tvSqNum = null;
    target.tvSqType = null;
    target.tvSqAddr = null;
    target.tvSqJianjie = null;
    target.tvJoinWay = null;
    target.tvAuthCode = null;
    target.btnCopy = null;
    target.lvApart = null;
    target.tvSqCharacter = null;
    target.activityNewBasicSq = null;
  }
}
