/*
 * Connects the vote announcement detail screen to the views in its layout. bind looks up each view
 * by its layout id and stores it in the matching field of the activity. unbind clears those same
 * fields. The fields are written directly, so the activity must declare them as non-private, and
 * bind has to run before the activity reads any of them.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets the same binder fill a VoteGongGaoDetailActivity or a subclass of it.
 * Every field it touches belongs to that activity.
 */
public class VoteGongGaoDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.actgonggao.VoteGongGaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a view that is absent from the source fails the
   * whole bind. The quoted text names the field in ButterKnife's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvBack, ivMore and ivTopShare are declared as plain View, so the found view is assigned as
    // it is with no cast.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = view;
    view = finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'");
    target.ivTopShare = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView converts the found view to the field's declared type, here HexagonView. If the
    // layout holds a view of a different class under this id, the bind fails here and the error
    // names the field.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_vote_detail, "field 'tvVoteDetail'");
    target.tvVoteDetail = finder.castView(view, R.id.tv_vote_detail, "field 'tvVoteDetail'");
    view = finder.findRequiredView(source, R.id.tv_num_limit, "field 'tvNumLimit'");
    target.tvNumLimit = finder.castView(view, R.id.tv_num_limit, "field 'tvNumLimit'");
    view = finder.findRequiredView(source, R.id.lv_vote, "field 'lvVote'");
    target.lvVote = finder.castView(view, R.id.lv_vote, "field 'lvVote'");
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
    view = finder.findRequiredView(source, R.id.rb_all_comment, "field 'rbAllComment'");
    target.rbAllComment = finder.castView(view, R.id.rb_all_comment, "field 'rbAllComment'");
    view = finder.findRequiredView(source, R.id.rb_me_comment, "field 'rbMeComment'");
    target.rbMeComment = finder.castView(view, R.id.rb_me_comment, "field 'rbMeComment'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.btn_vote, "field 'btnVote'");
    target.btnVote = finder.castView(view, R.id.btn_vote, "field 'btnVote'");
    // The root LinearLayout is bound as well. The activity anchors its popup and its share action
    // on this same id.
    view = finder.findRequiredView(source, R.id.activity_vote_gong_gao_detail, "field 'activityVoteGongGaoDetail'");
    target.activityVoteGongGaoDetail = finder.castView(view, R.id.activity_vote_gong_gao_detail, "field 'activityVoteGongGaoDetail'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rg_comment'");
    target.rg_comment = finder.castView(view, R.id.rg_comment, "field 'rg_comment'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.voteScrollView, "field 'voteScrollView'");
    target.voteScrollView = finder.castView(view, R.id.voteScrollView, "field 'voteScrollView'");
  }

  /**
   * Sets to null every field that bind filled, so the activity stops holding its views after it is
   * unbound. Touching a field after this call finds null.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.ivMore = null;
    target.ivTopShare = null;
    target.ivIcon = null;
    target.tvTitleName = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvVoteDetail = null;
    target.tvNumLimit = null;
    target.lvVote = null;
    target.tvEndTime = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivSongchang = null;
    target.tvSongcangNum = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.rbAllComment = null;
    target.rbMeComment = null;
    target.lvComment = null;
    target.btnVote = null;
    target.activityVoteGongGaoDetail = null;
    target.rg_comment = null;
    target.refresh = null;
    target.btnComment = null;
    target.voteScrollView = null;
  }
}
