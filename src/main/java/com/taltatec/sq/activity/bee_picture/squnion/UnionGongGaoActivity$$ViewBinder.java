/*
 * Looks up each view the notice screen needs in the given source by its resource id and casts it
 * to the type of the matching field on the activity. unbind clears those same fields again.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionGongGaoActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.squnion.UnionGongGaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_gg_detail, "field 'tvGgDetail'");
    target.tvGgDetail = finder.castView(view, R.id.tv_gg_detail, "field 'tvGgDetail'");
    view = finder.findRequiredView(source, R.id.activity_normal_gong_gao_detail, "field 'activityNormalGongGaoDetail'");
    target.activityNormalGongGaoDetail = finder.castView(view, R.id.activity_normal_gong_gao_detail, "field 'activityNormalGongGaoDetail'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvTitleName = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvGgDetail = null;
    target.activityNormalGongGaoDetail = null;
  }
}
