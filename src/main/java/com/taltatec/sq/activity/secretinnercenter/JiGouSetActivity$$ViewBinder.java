/*
 * Wires JiGouSetActivity's view fields to its layout through ButterKnife. bind finds each required
 * view in the source by its id, casts it to the field's declared type and assigns it straight to
 * the package-visible field. unbind clears the same eleven fields to null, so the activity no
 * longer holds those views. bind has to run before the activity touches any of these fields.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class JiGouSetActivity$$ViewBinder<T extends JiGouSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so a
    // layout missing any of these ids fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView casts to the target field's type, which for iv_back is TextView because that is how
    // ivBack is declared, even though its name suggests an image.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
    target.btnSet = finder.castView(view, R.id.btn_set, "field 'btnSet'");
    view = finder.findRequiredView(source, R.id.rl_no, "field 'rlNo'");
    target.rlNo = finder.castView(view, R.id.rl_no, "field 'rlNo'");
    view = finder.findRequiredView(source, R.id.lv_zucheng, "field 'lvZucheng'");
    target.lvZucheng = finder.castView(view, R.id.lv_zucheng, "field 'lvZucheng'");
    view = finder.findRequiredView(source, R.id.tv_customer_option, "field 'tvCustomerOption'");
    target.tvCustomerOption = finder.castView(view, R.id.tv_customer_option, "field 'tvCustomerOption'");
    view = finder.findRequiredView(source, R.id.btn_save_set, "field 'btnSaveSet'");
    target.btnSaveSet = finder.castView(view, R.id.btn_save_set, "field 'btnSaveSet'");
    view = finder.findRequiredView(source, R.id.activity_ji_gou_set, "field 'activityJiGouSet'");
    target.activityJiGouSet = finder.castView(view, R.id.activity_ji_gou_set, "field 'activityJiGouSet'");
    view = finder.findRequiredView(source, R.id.ll_jigou, "field 'llJigou'");
    target.llJigou = finder.castView(view, R.id.ll_jigou, "field 'llJigou'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set; after this the activity must not use them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tv = null;
    target.btnSet = null;
    target.rlNo = null;
    target.lvZucheng = null;
    target.tvCustomerOption = null;
    target.btnSaveSet = null;
    target.activityJiGouSet = null;
    target.llJigou = null;
  }
}
