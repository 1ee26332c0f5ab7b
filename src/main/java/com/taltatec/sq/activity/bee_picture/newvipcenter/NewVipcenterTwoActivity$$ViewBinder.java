/*
 * Connects each view field of NewVipcenterTwoActivity to the view with the matching id inside the
 * given source, and later clears the same eighteen fields. bind looks each id up with
 * findRequiredView, which fails with an error naming the quoted field when the layout lacks that
 * id. castView then converts the view to the field's declared type. unbind sets every field that
 * bind assigns back to null, so both lists must change together whenever a view is added or
 * removed.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipcenterTwoActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipcenterTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The cast follows the field's declared type, not its name: ivBack is declared as a TextView
    // in the activity, so the view under iv_back must be a TextView or the cast fails.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.ivVipAdd = finder.castView(finder.findRequiredView(source, R.id.iv_vip_add, "field 'ivVipAdd'"), R.id.iv_vip_add, "field 'ivVipAdd'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvFinishInfo = finder.castView(finder.findRequiredView(source, R.id.tv_finish_info, "field 'tvFinishInfo'"), R.id.tv_finish_info, "field 'tvFinishInfo'");
    target.ivApplyInfoRedPoint = finder.castView(finder.findRequiredView(source, R.id.iv_apply_info_red_point, "field 'ivApplyInfoRedPoint'"), R.id.iv_apply_info_red_point, "field 'ivApplyInfoRedPoint'");
    target.ivVipCenterManager = finder.castView(finder.findRequiredView(source, R.id.iv_vip_center_manager, "field 'ivVipCenterManager'"), R.id.iv_vip_center_manager, "field 'ivVipCenterManager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.activityNewVipcenterTwo = finder.castView(finder.findRequiredView(source, R.id.activity_new_vipcenter_two, "field 'activityNewVipcenterTwo'"), R.id.activity_new_vipcenter_two, "field 'activityNewVipcenterTwo'");
    // The id is tv_vip_manager_num while the field is tvvipmanagerNum; the quoted string only
    // names the field in the error that is raised when the id is missing.
    target.tvvipmanagerNum = finder.castView(finder.findRequiredView(source, R.id.tv_vip_manager_num, "field 'tvvipmanagerNum'"), R.id.tv_vip_manager_num, "field 'tvvipmanagerNum'");
    target.flVipManager = finder.castView(finder.findRequiredView(source, R.id.fl_vip_manager, "field 'flVipManager'"), R.id.fl_vip_manager, "field 'flVipManager'");
    target.rvFinish = finder.castView(finder.findRequiredView(source, R.id.rv_finish, "field 'rvFinish'"), R.id.rv_finish, "field 'rvFinish'");
    target.tvDepName = finder.castView(finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'"), R.id.tv_dep_name, "field 'tvDepName'");
    target.llHaveData = finder.castView(finder.findRequiredView(source, R.id.ll_have_data, "field 'llHaveData'"), R.id.ll_have_data, "field 'llHaveData'");
    target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");
  }

  /**
   * Drops the activity's references to its views; reading any of these fields after this call
   * yields null rather than a view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivVipAdd = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvFinishInfo = null;
    target.ivApplyInfoRedPoint = null;
    target.ivVipCenterManager = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.activityNewVipcenterTwo = null;
    target.tvvipmanagerNum = null;
    target.flVipManager = null;
    target.rvFinish = null;
    target.tvDepName = null;
    target.llHaveData = null;
    target.ivNothing = null;
  }
}
