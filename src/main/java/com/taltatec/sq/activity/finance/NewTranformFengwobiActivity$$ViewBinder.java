/*
 * Binds nine views from a layout into the fields of a NewTranformFengwobiActivity by resource id,
 * and clears those fields again on unbind. The bound fields can only be used after bind has run,
 * and they are null again after unbind.
 */
package com.taltatec.sq.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

public class NewTranformFengwobiActivity$$ViewBinder<T extends NewTranformFengwobiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted field description
    // goes into that error message. Every lookup below is required, so the layout must contain all
    // nine ids.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    // castView converts the found view to the type of the target field it is assigned to, such as
    // TextView, EaseImageView or HexagonView.
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.et_fengwobi_num, "field 'etFengwobiNum'");
    target.etFengwobiNum = finder.castView(view, R.id.et_fengwobi_num, "field 'etFengwobiNum'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.activity_tranform_fengwobi, "field 'activityTranformFengwobi'");
    // This is the root layout of the screen, bound like the other views so the activity can refer
    // to it.
    target.activityTranformFengwobi = finder.castView(view, R.id.activity_tranform_fengwobi, "field 'activityTranformFengwobi'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
  }

  @Override
  public void unbind(T target) {
    // Setting every reference to null means the activity no longer holds views of a layout that
    // has been unbound.
    target.tvBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvTag = null;
    target.etFengwobiNum = null;
    target.btnSure = null;
    target.activityTranformFengwobi = null;
    target.tvName = null;
    target.ivSqIcon = null;
  }
}
