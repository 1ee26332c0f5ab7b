/*
 * Connects the VIP application-data screen's layout to the activity's view fields and disconnects
 * them again. bind looks up ten views by resource id in the given source, casts each one to its
 * field's declared type and assigns it to the target. unbind sets the same ten fields back to
 * null, so the target stops referring to the views.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PerfectVipApplyDataActivity$$ViewBinder<T extends PerfectVipApplyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from the source, and the quoted text names the
   * field in that error. castView converts the found view to the type of the field it is assigned
   * to, which for ivBack is TextView rather than ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.ll_detai, "field 'llDetai'");
    target.llDetai = finder.castView(view, R.id.ll_detai, "field 'llDetai'");
    view = finder.findRequiredView(source, R.id.activity_perfect_vip_apply_data, "field 'activityPerfectVipApplyData'");
    target.activityPerfectVipApplyData = finder.castView(view, R.id.activity_perfect_vip_apply_data, "field 'activityPerfectVipApplyData'");
  }

  /**
   * Clears exactly the fields that bind set, so a later bind can assign them afresh.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvHint = null;
    target.tvTypeName = null;
    target.lvData = null;
    target.tvRemark = null;
    target.dragGridView = null;
    target.llDetai = null;
    target.activityPerfectVipApplyData = null;
  }
}
