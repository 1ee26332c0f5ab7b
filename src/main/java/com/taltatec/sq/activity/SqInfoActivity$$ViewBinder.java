package com.taltatec.sq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ObservableScrollView;

/**
 * 由 ButterKnife 自动生成
 */
public class SqInfoActivity$$ViewBinder<T extends SqInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ivBack is cast to TextView to match its declared type. The view with id iv_back must be a
    // TextView, or castView fails.
    target.ivBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"),R.id.iv_icon, "field 'ivIcon'");
    target.tvSqName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'"), R.id.tv_sq_name, "field 'tvSqName'");
    target.llFengwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fengwo, "field 'llFengwo'"), R.id.ll_fengwo, "field 'llFengwo'");
    target.sqErweima = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sq_erweima, "field 'sqErweima'"), R.id.sq_erweima, "field 'sqErweima'");
    target.tvConcactName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_concact_name, "field 'tvConcactName'"), R.id.tv_concact_name, "field 'tvConcactName'");
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvAddrDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr_detail, "field 'tvAddrDetail'"), R.id.tv_addr_detail, "field 'tvAddrDetail'");
    target.tvStar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'"), R.id.tv_star, "field 'tvStar'");
    target.tvApplyJoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_join, "field 'tvApplyJoin'"), R.id.tv_apply_join, "field 'tvApplyJoin'");
    target.tvAddUnion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_union, "field 'tvAddUnion'"), R.id.tv_add_union, "field 'tvAddUnion'");
    target.activitySqInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_sq_info, "field 'activitySqInfo'"),R.id.activity_sq_info, "field 'activitySqInfo'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.tvFengwoNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'"), R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvCollNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coll_num, "field 'tvCollNum'"), R.id.tv_coll_num, "field 'tvCollNum'");
    target.tvPeopleNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'"), R.id.tv_people_num, "field 'tvPeopleNum'");
    target.ivBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'"), R.id.iv_background, "field 'ivBackground'");
    target.ivMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    target.ivTopShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'"), R.id.iv_top_share, "field 'ivTopShare'");
    target.textView6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView6, "field 'textView6'"), R.id.textView6, "field 'textView6'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvSqIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sq_introduce, "field 'tvSqIntroduce'"),R.id.tv_sq_introduce, "field 'tvSqIntroduce'");
    // view1 and view2 are declared as plain View, so they need no cast.
    target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivAuth = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_auth, "field 'ivAuth'"),R.id.iv_auth, "field 'ivAuth'");
    target.appBarLayoutMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'"), R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
    target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"),  R.id.rl_title, "field 'rlTitle'");
    // The scrollview view must be an ObservableScrollView, because setScrollViewListener and
    // onScrollChanged rely on that type.
    target.scrollView = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source,  R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'");
  }

  /**
   * Clears every bound field so the activity holds no view references after unbinding. Any handler
   * that reads a field afterwards gets null.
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
