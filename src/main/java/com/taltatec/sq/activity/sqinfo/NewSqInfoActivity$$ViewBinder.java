/*
 * Binds each view field of NewSqInfoActivity to its view in the layout, and later clears those
 * fields again. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it to target. unbind sets the same fields back to null.
 * Both methods cover the same 31 fields, so a field added to or removed from one must be changed
 * in the other too.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

/**
 * T is NewSqInfoActivity or a subclass. The fields are assigned directly, so they must stay
 * non-private in the activity, as they are there now.
 */
public class NewSqInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.NewSqInfoActivity> implements ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails with an exception if the layout has no
   * view with that id, and the quoted description names the field in the message. castView fails
   * the same way if the view's class does not match the field type; for example, iv_icon must be a
   * HexagonView, and iv_back is bound to a TextView field even though its id suggests an image.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each view is found first and cast second, so
    // a failure reports the field that could not be bound.
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_auth, "field 'ivAuth'");
    target.ivAuth = finder.castView(view, R.id.iv_auth, "field 'ivAuth'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    view = finder.findRequiredView(source, R.id.ll_fengwo, "field 'llFengwo'");
    target.llFengwo = finder.castView(view, R.id.ll_fengwo, "field 'llFengwo'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_gz_num, "field 'tvGzNum'");
    target.tvGzNum = finder.castView(view, R.id.tv_gz_num, "field 'tvGzNum'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'");
    target.tvDynamicNum = finder.castView(view, R.id.tv_dynamic_num, "field 'tvDynamicNum'");
    view = finder.findRequiredView(source, R.id.tv_sq_type, "field 'tvSqType'");
    target.tvSqType = finder.castView(view, R.id.tv_sq_type, "field 'tvSqType'");
    view = finder.findRequiredView(source, R.id.tv_sq_area, "field 'tvSqArea'");
    target.tvSqArea = finder.castView(view, R.id.tv_sq_area, "field 'tvSqArea'");
    view = finder.findRequiredView(source, R.id.sq_erweima, "field 'sqErweima'");
    target.sqErweima = finder.castView(view, R.id.sq_erweima, "field 'sqErweima'");
    view = finder.findRequiredView(source, R.id.tv_sq_brief, "field 'tvSqBrief'");
    target.tvSqBrief = finder.castView(view, R.id.tv_sq_brief, "field 'tvSqBrief'");
    view = finder.findRequiredView(source, R.id.tv_concact_name, "field 'tvConcactName'");
    target.tvConcactName = finder.castView(view, R.id.tv_concact_name, "field 'tvConcactName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lv_sq_intro, "field 'lvSqIntro'");
    target.lvSqIntro = finder.castView(view, R.id.lv_sq_intro, "field 'lvSqIntro'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.tv_apply_join, "field 'tvApplyJoin'");
    target.tvApplyJoin = finder.castView(view, R.id.tv_apply_join, "field 'tvApplyJoin'");
    view = finder.findRequiredView(source, R.id.tv_add_union, "field 'tvAddUnion'");
    target.tvAddUnion = finder.castView(view, R.id.tv_add_union, "field 'tvAddUnion'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // Besides this binding, the activity's adjustTitleBar looks up appBarLayoutMain again with
    // findViewById, so both must resolve to the same view.
    view = finder.findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
    target.appBarLayoutMain = finder.castView(view, R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.activity_sq_info, "field 'activitySqInfo'");
    target.activitySqInfo = finder.castView(view, R.id.activity_sq_info, "field 'activitySqInfo'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar'");
    target.llStar = finder.castView(view, R.id.ll_star, "field 'llStar'");
    view = finder.findRequiredView(source, R.id.ll_apply_join, "field 'llApplyJoin'");
    target.llApplyJoin = finder.castView(view, R.id.ll_apply_join, "field 'llApplyJoin'");
    view = finder.findRequiredView(source, R.id.ll_add_union, "field 'llAddUnion'");
    target.llAddUnion = finder.castView(view, R.id.ll_add_union, "field 'llAddUnion'");
    // llThree and llTwo are bound last. Their click handlers in the activity open the
    // activity-index web page and the followers screen.
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
  }

  /**
   * Sets to null every field that bind assigned, in the same order. The views are released this
   * way, and any click or scroll handler that still reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivBackground = null;
    target.ivIcon = null;
    target.ivAuth = null;
    target.rlIcon = null;
    target.tvSqName = null;
    target.tvFengwoNum = null;
    target.llFengwo = null;
    target.tvNum = null;
    target.tvGzNum = null;
    target.tvDynamicNum = null;
    target.tvSqType = null;
    target.tvSqArea = null;
    target.sqErweima = null;
    target.tvSqBrief = null;
    target.tvConcactName = null;
    target.tvPhone = null;
    target.lvSqIntro = null;
    target.llContent = null;
    target.scrollview = null;
    target.tvStar = null;
    target.tvApplyJoin = null;
    target.tvAddUnion = null;
    target.rlTitle = null;
    target.appBarLayoutMain = null;
    target.ivBack = null;
    target.activitySqInfo = null;
    target.llStar = null;
    target.llApplyJoin = null;
    target.llAddUnion = null;
    target.llThree = null;
    target.llTwo = null;
  }
}
