/*
 * Looks up each view of the union detail screen by its resource id and stores it in the matching
 * field of the target activity. unbind clears those same fields again. Every lookup goes through
 * findRequiredView, so the views must already exist in source when bind runs. A missing id makes
 * the bind fail instead of leaving the field null. Fields are reached through the type parameter,
 * so the target can be the activity or any subclass of it.
 */
package com.taltatec.sq.activity.bee_picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.ObservableScrollView;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

/**
 * Implements the ButterKnife ViewBinder contract for T. The calls to bind and unbind come from
 * ButterKnife with the activity as both target and source.
 */
public class SqUnionDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.SqUnionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two finder calls: findRequiredView fetches the view from source, and castView
   * converts it to the field's declared type. The quoted "field '…'" text is used only to describe
   * the field in the error raised when a lookup or cast fails. Lookups run top to bottom, so the
   * first failing id stops every later field from being bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups; it only carries a single result from findRequiredView
    // to the castView call after it.
    View view;
    // The cast target comes from the assignment, so the declared field type decides what castView
    // checks. Changing a field's type in the activity without changing the layout view fails here
    // at bind time.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'");
    target.ivTopShare = finder.castView(view, R.id.iv_top_share, "field 'ivTopShare'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'");
    target.tvBuildTime = finder.castView(view, R.id.tv_build_time, "field 'tvBuildTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.iv_songchang, "field 'ivSongchang'");
    target.ivSongchang = finder.castView(view, R.id.iv_songchang, "field 'ivSongchang'");
    view = finder.findRequiredView(source, R.id.tv_songcang_num, "field 'tvSongcangNum'");
    target.tvSongcangNum = finder.castView(view, R.id.tv_songcang_num, "field 'tvSongcangNum'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    view = finder.findRequiredView(source, R.id.tv_jonied_num, "field 'tvJoniedNum'");
    target.tvJoniedNum = finder.castView(view, R.id.tv_jonied_num, "field 'tvJoniedNum'");
    view = finder.findRequiredView(source, R.id.join_recyclerview, "field 'joinRecyclerview'");
    target.joinRecyclerview = finder.castView(view, R.id.join_recyclerview, "field 'joinRecyclerview'");
    view = finder.findRequiredView(source, R.id.rb_all_comment, "field 'rbAllComment'");
    target.rbAllComment = finder.castView(view, R.id.rb_all_comment, "field 'rbAllComment'");
    view = finder.findRequiredView(source, R.id.rb_me_comment, "field 'rbMeComment'");
    target.rbMeComment = finder.castView(view, R.id.rb_me_comment, "field 'rbMeComment'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
    target.rgComment = finder.castView(view, R.id.rg_comment, "field 'rgComment'");
    view = finder.findRequiredView(source, R.id.comment_recyclerView, "field 'commentRecyclerView'");
    target.commentRecyclerView = finder.castView(view, R.id.comment_recyclerView, "field 'commentRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin'");
    target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // The root layout id is bound like any child view; the activity also looks this id up directly
    // when anchoring its popup.
    view = finder.findRequiredView(source, R.id.activity_sq_union_detail, "field 'activitySqUnionDetail'");
    target.activitySqUnionDetail = finder.castView(view, R.id.activity_sq_union_detail, "field 'activitySqUnionDetail'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_act_detail, "field 'tvActDetail'");
    target.tvActDetail = finder.castView(view, R.id.tv_act_detail, "field 'tvActDetail'");
    // The quoted text always spells the target field's name, not the id. That is why it reads
    // scrollView for id scrollview and rl_title or ll_back where the fields keep underscores.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_sq_join_num, "field 'tvSqJoinNum'");
    target.tvSqJoinNum = finder.castView(view, R.id.tv_sq_join_num, "field 'tvSqJoinNum'");
    view = finder.findRequiredView(source, R.id.iv_union_set, "field 'ivUnionSet'");
    target.ivUnionSet = finder.castView(view, R.id.iv_union_set, "field 'ivUnionSet'");
    view = finder.findRequiredView(source, R.id.iv_union_black_form, "field 'ivUnionBlackForm'");
    target.ivUnionBlackForm = finder.castView(view, R.id.iv_union_black_form, "field 'ivUnionBlackForm'");
    view = finder.findRequiredView(source, R.id.tv_black_num, "field 'tvBlackNum'");
    target.tvBlackNum = finder.castView(view, R.id.tv_black_num, "field 'tvBlackNum'");
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore'");
    target.tvLookMore = finder.castView(view, R.id.tv_look_more, "field 'tvLookMore'");
    // refresh is the pull container the activity uses for both reloading and paging comments.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
  }

  /**
   * Sets every field bound above back to null, in the same order. After this the activity holds no
   * references into a torn-down layout. Nothing is looked up here, so no finder is involved. Any
   * field added to bind must also be cleared here, or it keeps its old view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.ivMore = null;
    target.ivTopShare = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvBuildTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivSongchang = null;
    target.tvSongcangNum = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.tvJoniedNum = null;
    target.joinRecyclerview = null;
    target.rbAllComment = null;
    target.rbMeComment = null;
    target.rgComment = null;
    target.commentRecyclerView = null;
    target.btnComment = null;
    target.btnJoin = null;
    target.llBottom = null;
    target.activitySqUnionDetail = null;
    target.tvTypeName = null;
    target.tvActDetail = null;
    target.scrollView = null;
    target.rl_title = null;
    target.tvSqJoinNum = null;
    target.ivUnionSet = null;
    target.ivUnionBlackForm = null;
    target.tvBlackNum = null;
    target.tvLookMore = null;
    target.refresh = null;
    target.ll_back = null;
  }
}
