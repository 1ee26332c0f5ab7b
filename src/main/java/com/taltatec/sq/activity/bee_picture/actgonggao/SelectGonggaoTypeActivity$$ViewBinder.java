/*
 * Looks up each of the six views the activity uses by id in the given source and stores it, cast
 * to the type its field declares, in the matching activity field. unbind sets all six fields back
 * to null, so bind must run before any code reads them.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectGonggaoTypeActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.actgonggao.SelectGonggaoTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops with an error naming the field when an id is absent from the source,
   * and castView does the same when the view found is not of the field's type. A layout that drops
   * or retypes one of these views fails here, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_normal_gonggao, "field 'tvNormalGonggao'");
    target.tvNormalGonggao = finder.castView(view, R.id.tv_normal_gonggao, "field 'tvNormalGonggao'");
    view = finder.findRequiredView(source, R.id.tv_vote_gonggao, "field 'tvVoteGonggao'");
    target.tvVoteGonggao = finder.castView(view, R.id.tv_vote_gonggao, "field 'tvVoteGonggao'");
    view = finder.findRequiredView(source, R.id.activity_select_gonggao_type, "field 'activitySelectGonggaoType'");
    target.activitySelectGonggaoType = finder.castView(view, R.id.activity_select_gonggao_type, "field 'activitySelectGonggaoType'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvNormalGonggao = null;
    target.tvVoteGonggao = null;
    target.activitySelectGonggaoType = null;
  }
}
