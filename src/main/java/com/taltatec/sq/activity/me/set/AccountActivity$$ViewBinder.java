/*
 * Connects AccountActivity's fourteen annotated view fields to its layout for ButterKnife. bind
 * looks up each id in source, casts the view to the field's declared type and stores it on the
 * target. unbind nulls the same fields. AccountActivity reads the label fields when filling in
 * server data and attaches click listeners to the row fields, so all of them must be set before it
 * uses them.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AccountActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a view by id in source and fails with the quoted description if the
    // layout lacks it. It then casts the view to the target field's type, so a view of another
    // type makes the cast fail.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.isSetEmail, "field 'isSetEmail'");
    target.isSetEmail = finder.castView(view, R.id.isSetEmail, "field 'isSetEmail'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.isSetPhone, "field 'isSetPhone'");
    target.isSetPhone = finder.castView(view, R.id.isSetPhone, "field 'isSetPhone'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.isBindWechat, "field 'isBindWechat'");
    target.isBindWechat = finder.castView(view, R.id.isBindWechat, "field 'isBindWechat'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.isBindQQ, "field 'isBindQQ'");
    target.isBindQQ = finder.castView(view, R.id.isBindQQ, "field 'isBindQQ'");
    // The layout id is QQ while the field is QQlayout; the quoted description names the field, so
    // a missing view is reported as field 'QQlayout'.
    view = finder.findRequiredView(source, R.id.QQ, "field 'QQlayout'");
    target.QQlayout = finder.castView(view, R.id.QQ, "field 'QQlayout'");
    view = finder.findRequiredView(source, R.id.isBindSinaBlog, "field 'isBindSinaBlog'");
    target.isBindSinaBlog = finder.castView(view, R.id.isBindSinaBlog, "field 'isBindSinaBlog'");
    view = finder.findRequiredView(source, R.id.sinablog, "field 'sinablog'");
    target.sinablog = finder.castView(view, R.id.sinablog, "field 'sinablog'");
    view = finder.findRequiredView(source, R.id.activity_msg_push, "field 'activityMsgPush'");
    target.activityMsgPush = finder.castView(view, R.id.activity_msg_push, "field 'activityMsgPush'");
    // password_title is the label AccountActivity switches between 设置密码 and 修改密码 after loading
    // account info.
    view = finder.findRequiredView(source, R.id.password_title, "field 'passwordTitle'");
    target.passwordTitle = finder.castView(view, R.id.password_title, "field 'passwordTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears all fourteen fields bound above, so an unbound AccountActivity keeps no views alive;
    // a field left out here would stay referenced.
    target.titleBar = null;
    target.isSetEmail = null;
    target.email = null;
    target.isSetPhone = null;
    target.phone = null;
    target.password = null;
    target.isBindWechat = null;
    target.wechat = null;
    target.isBindQQ = null;
    target.QQlayout = null;
    target.isBindSinaBlog = null;
    target.sinablog = null;
    target.activityMsgPush = null;
    target.passwordTitle = null;
  }
}
