/*
 * Fills the activity's view fields from its layout through ButterKnife's Finder and clears them
 * again on unbind. For each id, bind calls findRequiredView, which throws when the id is absent,
 * then castView, which casts the view to the type of the field it is assigned to. unbind nulls
 * exactly the fields bind set, so the activity stops holding view references. bind has to run
 * before the activity reads any of these fields.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import com.taltatec.sq.R;

public class ShouQuanManageActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.ShouQuanManageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView takes its target type from the field, and ivBack is declared TextView, so the view
    // with id iv_back in the layout must be a TextView or this cast fails.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ll_sq_manager, "field 'llSqManager'");
    target.llSqManager = finder.castView(view, R.id.ll_sq_manager, "field 'llSqManager'");
    view = finder.findRequiredView(source, R.id.ll_vip_manager, "field 'llVipManager'");
    target.llVipManager = finder.castView(view, R.id.ll_vip_manager, "field 'llVipManager'");
    view = finder.findRequiredView(source, R.id.ll_caiwu_center, "field 'llCaiwuCenter'");
    target.llCaiwuCenter = finder.castView(view, R.id.ll_caiwu_center, "field 'llCaiwuCenter'");
    view = finder.findRequiredView(source, R.id.ll_vip_center, "field 'llVipCenter'");
    target.llVipCenter = finder.castView(view, R.id.ll_vip_center, "field 'llVipCenter'");
    view = finder.findRequiredView(source, R.id.ll_activity_manager, "field 'llActivityManager'");
    target.llActivityManager = finder.castView(view, R.id.ll_activity_manager, "field 'llActivityManager'");
    view = finder.findRequiredView(source, R.id.ll_coop_manager, "field 'llCoopManager'");
    target.llCoopManager = finder.castView(view, R.id.ll_coop_manager, "field 'llCoopManager'");
    view = finder.findRequiredView(source, R.id.ll_lianmeng_manager, "field 'llLianmengManager'");
    target.llLianmengManager = finder.castView(view, R.id.ll_lianmeng_manager, "field 'llLianmengManager'");
    view = finder.findRequiredView(source, R.id.ll_gonggao_manager, "field 'llGonggaoManager'");
    target.llGonggaoManager = finder.castView(view, R.id.ll_gonggao_manager, "field 'llGonggaoManager'");
    view = finder.findRequiredView(source, R.id.ll_zixun_fuwu, "field 'llZixunFuwu'");
    target.llZixunFuwu = finder.castView(view, R.id.ll_zixun_fuwu, "field 'llZixunFuwu'");
    view = finder.findRequiredView(source, R.id.ll_dynamic_share_manage, "field 'llDynamicShareManage'");
    target.llDynamicShareManage = finder.castView(view, R.id.ll_dynamic_share_manage, "field 'llDynamicShareManage'");
    view = finder.findRequiredView(source, R.id.ll_zixun_manage, "field 'llZixunManage'");
    target.llZixunManage = finder.castView(view, R.id.ll_zixun_manage, "field 'llZixunManage'");
    // The root of activity_shou_quan_manage is bound as a LinearLayout, so changing the root
    // layout type requires changing this field's type too.
    view = finder.findRequiredView(source, R.id.activity_shou_quan_manage, "field 'activityShouQuanManage'");
    target.activityShouQuanManage = finder.castView(view, R.id.activity_shou_quan_manage, "field 'activityShouQuanManage'");
    view = finder.findRequiredView(source, R.id.ll_promote_manager, "field 'll_promote_manager'");
    target.ll_promote_manager = finder.castView(view, R.id.ll_promote_manager, "field 'll_promote_manager'");
    // No castView is needed here because view_gap is a plain View. The message string names the
    // field view_gap even though the id is view_one.
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_gap'");
    target.view_gap = view;
  }

  /**
   * Nulls the 17 fields that bind assigned. Any listener or method that reads one of them after
   * this point gets null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llSqManager = null;
    target.llVipManager = null;
    target.llCaiwuCenter = null;
    target.llVipCenter = null;
    target.llActivityManager = null;
    target.llCoopManager = null;
    target.llLianmengManager = null;
    target.llGonggaoManager = null;
    target.llZixunFuwu = null;
    target.llDynamicShareManage = null;
    target.llZixunManage = null;
    target.activityShouQuanManage = null;
    target.ll_promote_manager = null;
    target.view_gap = null;
  }
}
