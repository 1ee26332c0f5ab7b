/*
 * Connects the edit-notice activity's view fields to the widgets of its inflated layout, and later
 * lets them go. bind runs first: for each of the fourteen fields it asks the finder for the view
 * with the matching resource id inside source, then casts that view to the field's declared type.
 * unbind is the counterpart and sets the same fourteen fields back to null.
 */
package com.taltatec.sq.activity.edit;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class EditNormalGongGaoActivity$$ViewBinder<T extends com.taltatec.sq.activity.edit.EditNormalGongGaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, so a layout that lacks any of these ids stops
   * binding at that field; the quoted description only names the field in that failure. castView
   * converts to the type of the receiving field, so ivBack, for example, gets a TextView.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.etTitle = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
    target.richEditor = finder.castView(finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'"), R.id.richEditor, "field 'richEditor'");
    target.ivSelePic = finder.castView(finder.findRequiredView(source, R.id.iv_sele_pic, "field 'ivSelePic'"), R.id.iv_sele_pic, "field 'ivSelePic'");
    target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
    target.rbAllSee = finder.castView(finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'"), R.id.rb_all_see, "field 'rbAllSee'");
    target.rbOnlyVipSee = finder.castView(finder.findRequiredView(source, R.id.rb_only_vip_see, "field 'rbOnlyVipSee'"), R.id.rb_only_vip_see, "field 'rbOnlyVipSee'");
    target.rgMain = finder.castView(finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'"), R.id.rg_main, "field 'rgMain'");
    target.btnAdjust = finder.castView(finder.findRequiredView(source, R.id.btn_adjust, "field 'btnAdjust'"), R.id.btn_adjust, "field 'btnAdjust'");
    target.scrollviewParenet = finder.castView(finder.findRequiredView(source, R.id.scrollview_parenet, "field 'scrollviewParenet'"), R.id.scrollview_parenet, "field 'scrollviewParenet'");
    target.activityPublishGonggao = finder.castView(finder.findRequiredView(source, R.id.activity_publish_gonggao, "field 'activityPublishGonggao'"), R.id.activity_publish_gonggao, "field 'activityPublishGonggao'");
  }

  /**
   * After this runs, the activity holds no references to the views, and any code that reads these
   * fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvType = null;
    target.etTitle = null;
    target.richEditor = null;
    target.ivSelePic = null;
    target.llNormal = null;
    target.rbAllSee = null;
    target.rbOnlyVipSee = null;
    target.rgMain = null;
    target.btnAdjust = null;
    target.scrollviewParenet = null;
    target.activityPublishGonggao = null;
  }
}
