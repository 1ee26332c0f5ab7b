/*
 * Copies the add-introduction screen's views into the activity's fields and clears them again.
 * bind finds each required view by its resource id in source and casts it to the type of the field
 * that stores it, and the quoted field name labels the error raised when a view is missing. unbind
 * nulls the same seven fields, so a view added to bind needs a matching line in unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AddSqJianjieActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.AddSqJianjieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
    target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
    view = finder.findRequiredView(source, R.id.iv_sele_pic, "field 'ivSelePic'");
    target.ivSelePic = finder.castView(view, R.id.iv_sele_pic, "field 'ivSelePic'");
    view = finder.findRequiredView(source, R.id.activity_add_sq_jianjie, "field 'activityAddSqJianjie'");
    target.activityAddSqJianjie = finder.castView(view, R.id.activity_add_sq_jianjie, "field 'activityAddSqJianjie'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_save = null;
    target.etTitle = null;
    target.richEditor = null;
    target.ivSelePic = null;
    target.activityAddSqJianjie = null;
  }
}
