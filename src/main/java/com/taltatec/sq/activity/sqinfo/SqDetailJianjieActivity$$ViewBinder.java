/*
 * Binds the views of SqDetailJianjieActivity's layout, including the hexagon icon and the
 * expandable list, to the activity's fields by id and nulls them on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqDetailJianjieActivity$$ViewBinder<T extends SqDetailJianjieActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed order, each with a find followed by a cast. A missing id or a
   * mismatched type stops binding with a message that names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
    target.tvDynamicCount = finder.castView(view, R.id.tv_dynamic_count, "field 'tvDynamicCount'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The expandable list that SqDetailJianjieActivity later fills with introduction groups.
    view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.expandLv = finder.castView(view, R.id.expand_lv, "field 'expandLv'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.activity_sq_detail_jianjie, "field 'activitySqDetailJianjie'");
    target.activitySqDetailJianjie = finder.castView(view, R.id.activity_sq_detail_jianjie, "field 'activitySqDetailJianjie'");
    // The field keeps its underscore name, so both the message and the assignment use tv_sq_name.
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tv_sq_name'");
    target.tv_sq_name = finder.castView(view, R.id.tv_sq_name, "field 'tv_sq_name'");
  }

  /**
   * Nulls all eleven fields that bind set, so the activity holds none of its views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivIcon = null;
    target.tvCount = null;
    target.tvDynamicCount = null;
    target.tvContent = null;
    target.expandLv = null;
    target.tvAdd = null;
    target.activitySqDetailJianjie = null;
    target.tv_sq_name = null;
  }
}
