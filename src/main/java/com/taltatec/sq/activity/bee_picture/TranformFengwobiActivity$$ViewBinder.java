/*
 * Connects the views of TranformFengwobiActivity's layout to its @Bind fields and clears them
 * again. bind looks up nine views by resource id in source and casts each one to its field's
 * declared type. unbind sets the same nine fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TranformFengwobiActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.TranformFengwobiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is stored in its field
    // before the next lookup runs.
    View view;
    // findRequiredView throws when no view with this id exists in source, and the quoted field
    // text names the field in that error, so a layout without tv_back fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    // castView converts the found view to the field's declared type, a TextView for tvBack, and
    // fails with the id and field text if the view is some other class.
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_fengwobi_num, "field 'etFengwobiNum'");
    target.etFengwobiNum = finder.castView(view, R.id.et_fengwobi_num, "field 'etFengwobiNum'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The root LinearLayout is bound the same way as the controls, so the layout's root must carry
    // the id activity_tranform_fengwobi.
    view = finder.findRequiredView(source, R.id.activity_tranform_fengwobi, "field 'activityTranformFengwobi'");
    target.activityTranformFengwobi = finder.castView(view, R.id.activity_tranform_fengwobi, "field 'activityTranformFengwobi'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_sq_id, "field 'tvSqId'");
    target.tvSqId = finder.castView(view, R.id.tv_sq_id, "field 'tvSqId'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the activity's references to its views; after this call every
    // bound field is null until bind runs again.
    target.tvBack = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvPhone = null;
    target.etFengwobiNum = null;
    target.btnSure = null;
    target.activityTranformFengwobi = null;
    target.tvSqName = null;
    target.tvSqId = null;
  }
}
