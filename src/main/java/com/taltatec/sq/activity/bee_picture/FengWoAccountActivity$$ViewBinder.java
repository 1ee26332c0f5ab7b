/*
 * Wires the account screen's views: bind finds each of eleven required views in source by id and
 * casts it into the target field of the same name, except iv_fengwobi_rule, which fills ivRule.
 * unbind nulls all eleven fields again, so every field assigned here is cleared there.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FengWoAccountActivity$$ViewBinder<T extends FengWoAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes a quoted field name that ButterKnife uses in its error message when the
    // id is missing or the view cannot be cast to the field type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    view = finder.findRequiredView(source, R.id.rl_fengwobi, "field 'rlFengwobi'");
    target.rlFengwobi = finder.castView(view, R.id.rl_fengwobi, "field 'rlFengwobi'");
    view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi'");
    target.tvChongzhi = finder.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'");
    view = finder.findRequiredView(source, R.id.tv_transform_to_vip, "field 'tvTransformToVip'");
    target.tvTransformToVip = finder.castView(view, R.id.tv_transform_to_vip, "field 'tvTransformToVip'");
    view = finder.findRequiredView(source, R.id.tv_transfrom_to_sq, "field 'tvTransfromToSq'");
    target.tvTransfromToSq = finder.castView(view, R.id.tv_transfrom_to_sq, "field 'tvTransfromToSq'");
    view = finder.findRequiredView(source, R.id.tv_pwd_set, "field 'tvPwdSet'");
    target.tvPwdSet = finder.castView(view, R.id.tv_pwd_set, "field 'tvPwdSet'");
    view = finder.findRequiredView(source, R.id.activity_feng_wo_account, "field 'activityFengWoAccount'");
    target.activityFengWoAccount = finder.castView(view, R.id.activity_feng_wo_account, "field 'activityFengWoAccount'");
    // The field name differs from the id here, so renaming either side means keeping this pair and
    // the @Bind on ivRule in step.
    view = finder.findRequiredView(source, R.id.iv_fengwobi_rule, "field 'ivRule'");
    target.ivRule = finder.castView(view, R.id.iv_fengwobi_rule, "field 'ivRule'");
  }

  /**
   * Must clear the same set of fields that bind fills; a field added to bind but left out here
   * would keep its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvAccount = null;
    target.tvFengwoNum = null;
    target.rlFengwobi = null;
    target.tvChongzhi = null;
    target.tvTransformToVip = null;
    target.tvTransfromToSq = null;
    target.tvPwdSet = null;
    target.activityFengWoAccount = null;
    target.ivRule = null;
  }
}
