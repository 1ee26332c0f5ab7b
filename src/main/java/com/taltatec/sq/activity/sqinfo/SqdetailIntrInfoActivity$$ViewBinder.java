/*
 * Binds the detail-introduction screen's seven views onto the activity's fields by resource id,
 * and releases them again. bind runs once the layout exists; unbind nulls the same fields so the
 * activity no longer holds views after the binding is discarded.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqdetailIntrInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.SqdetailIntrInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id stops binding with an error naming the
   * quoted field. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
    target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
    view = finder.findRequiredView(source, R.id.fab_camera, "field 'fabCamera'");
    target.fabCamera = finder.castView(view, R.id.fab_camera, "field 'fabCamera'");
    view = finder.findRequiredView(source, R.id.activity_sq_intro_detail_info, "field 'activitySqIntroDetailInfo'");
    target.activitySqIntroDetailInfo = finder.castView(view, R.id.activity_sq_intro_detail_info, "field 'activitySqIntroDetailInfo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_save, "field 'ivSave'");
    target.ivSave = finder.castView(view, R.id.iv_save, "field 'ivSave'");
  }

  /**
   * Clears exactly the seven fields set in bind, so any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.richEditor = null;
    target.fabCamera = null;
    target.activitySqIntroDetailInfo = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
  }
}
