/*
 * Connects each view field of an SqInfoActivity to the view with the matching resource id in the
 * source layout, and clears those same fields when the binding is released. bind looks up each id
 * through the finder and casts the result to the field's declared type. unbind sets the same
 * fields back to null so the activity no longer holds the views. Both methods cover the same
 * twenty-nine fields in the same order, so a field added to one must also be added to the other.
 */
package com.taltatec.sq.activity;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * 由 ButterKnife 自动生成
 */
public class SqInfoActivity$$ViewBinder<T extends SqInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup here is a required one, so the layout passed as source must contain each id
   * listed. If an id is missing, the finder reports it using the quoted field description.
   * castView then converts the found View to the target field's type, reusing the same id and
   * description for its error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"),R.id.iv_icon, "field 'ivIcon'");
    target.tvSqName = finder.castView(finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'"), R.id.tv_sq_name, "field 'tvSqName'");
    target.llFengwo = finder.castView(finder.findRequiredView(source, R.id.ll_fengwo, "field 'llFengwo'"), R.id.ll_fengwo, "field 'llFengwo'");
    target.sqErweima = finder.castView(finder.findRequiredView(source, R.id.sq_erweima, "field 'sqErweima'"), R.id.sq_erweima, "field 'sqErweima'");
    target.tvConcactName = finder.castView(finder.findRequiredView(source, R.id.tv_concact_name, "field 'tvConcactName'"), R.id.tv_concact_name, "field 'tvConcactName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvAddrDetail = finder.castView(finder.findRequiredView(source, R.id.tv_addr_detail, "field 'tvAddrDetail'"), R.id.tv_addr_detail, "field 'tvAddrDetail'");
    target.tvStar = finder.castView(finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'"), R.id.tv_star, "field 'tvStar'");
    target.tvApplyJoin = finder.castView(finder.findRequiredView(source, R.id.tv_apply_join, "field 'tvApplyJoin'"), R.id.tv_apply_join, "field 'tvApplyJoin'");
    target.tvAddUnion = finder.castView(finder.findRequiredView(source, R.id.tv_add_union, "field 'tvAddUnion'"), R.id.tv_add_union, "field 'tvAddUnion'");
    target.activitySqInfo = finder.castView(finder.findRequiredView(source, R.id.activity_sq_info, "field 'activitySqInfo'"),R.id.activity_sq_info, "field 'activitySqInfo'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.tvFengwoNum = finder.castView(finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'"), R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvCollNum = finder.castView(finder.findRequiredView(source, R.id.tv_coll_num, "field 'tvCollNum'"), R.id.tv_coll_num, "field 'tvCollNum'");
    target.tvPeopleNum = finder.castView(finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'"), R.id.tv_people_num, "field 'tvPeopleNum'");
    target.ivBackground = finder.castView(finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'"), R.id.iv_background, "field 'ivBackground'");
    target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    target.ivTopShare = finder.castView(finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'"), R.id.iv_top_share, "field 'ivTopShare'");
    target.textView6 = finder.castView(finder.findRequiredView(source, R.id.textView6, "field 'textView6'"), R.id.textView6, "field 'textView6'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvSqIntroduce = finder.castView(finder.findRequiredView(source, R.id.tv_sq_introduce, "field 'tvSqIntroduce'"),R.id.tv_sq_introduce, "field 'tvSqIntroduce'");
    // view1 and view2 are declared as plain View in the activity, so the found view is assigned
    // directly with no castView step.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivAuth = finder.castView(finder.findRequiredView(source, R.id.iv_auth, "field 'ivAuth'"),R.id.iv_auth, "field 'ivAuth'");
    target.appBarLayoutMain = finder.castView(finder.findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'"), R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"),  R.id.rl_title, "field 'rlTitle'");
    // The field is named scrollView while the layout id is scrollview; only the id decides which
    // view is found, and castView must yield the activity's ObservableScrollView type.
    target.scrollView = finder.castView(finder.findRequiredView(source,  R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this call, any code in the
   * activity that touches these fields meets null. Code that runs after unbind, such as a late
   * network callback, must therefore not assume the views are still there.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivIcon = null;
    target.tvSqName = null;
    target.llFengwo = null;
    target.sqErweima = null;
    target.tvConcactName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvAddrDetail = null;
    target.tvStar = null;
    target.tvApplyJoin = null;
    target.tvAddUnion = null;
    target.activitySqInfo = null;
    target.llContent = null;
    target.tvFengwoNum = null;
    target.tvCollNum = null;
    target.tvPeopleNum = null;
    target.ivBackground = null;
    target.ivMore = null;
    target.ivTopShare = null;
    target.textView6 = null;
    target.tvType = null;
    target.tvSqIntroduce = null;
    target.view1 = null;
    target.view2 = null;
    target.ivAuth = null;
    target.appBarLayoutMain = null;
    target.rlTitle = null;
    target.scrollView = null;
  }
}
