/*
 * Connects PayListActivity's eight view fields to views looked up by id in the given source, and
 * clears them again on unbind. bind finds each id with findRequiredView, which throws with the
 * quoted field name when the id is absent. It then casts the view to the field's declared type
 * with castView, which also fails with that name on a type mismatch. A layout that drops or
 * retypes one of these views therefore fails at bind time instead of leaving a null field behind.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PayListActivity$$ViewBinder<T extends PayListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted strings only label the error raised when a lookup or cast fails. Each lookup and
     * assignment pair is independent of the others.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field \'ivBack\'");
      view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
      view = finder.findRequiredView(source, R.id.cb_all_checked, "field \'cbAllChecked\'");
      target.cbAllChecked = finder.castView(view, R.id.cb_all_checked, "field \'cbAllChecked\'");
      view = finder.findRequiredView(source, R.id.btn_pay, "field \'btnPay\'");
      target.btnPay = finder.castView(view, R.id.btn_pay, "field \'btnPay\'");
      view = finder.findRequiredView(source, R.id.iv_nothing, "field \'ivNothing\'");
      target.ivNothing = finder.castView(view, R.id.iv_nothing, "field \'ivNothing\'");
      view = finder.findRequiredView(source, R.id.lv_show, "field \'lvShow\'");
      target.lvShow = finder.castView(view, R.id.lv_show, "field \'lvShow\'");
      view = finder.findRequiredView(source, R.id.activity_pay_list, "field \'activityPayList\'");
      target.activityPayList = finder.castView(view, R.id.activity_pay_list, "field \'activityPayList\'");
      view = finder.findRequiredView(source, R.id.btn_exit, "field \'btnExit\'");
      target.btnExit = finder.castView(view, R.id.btn_exit, "field \'btnExit\'");
    }

    /**
     * Nulls exactly the fields that bind set, so when a view field is added to one method it needs
     * a matching line in the other.
     */
    @Override public void unbind(T target) {
      target.ivBack = null;
      target.tvTitle = null;
      target.cbAllChecked = null;
      target.btnPay = null;
      target.ivNothing = null;
      target.lvShow = null;
      target.activityPayList = null;
      target.btnExit = null;
    }
}
