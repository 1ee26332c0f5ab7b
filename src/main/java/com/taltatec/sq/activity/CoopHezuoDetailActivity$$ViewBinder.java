/*
 * Copies view references out of an inflated layout into the fields of a CoopHezuoDetailActivity,
 * and clears them again. bind handles each field the same way: it looks up a view by id through
 * the finder, then casts it to the field's declared type and assigns it. unbind sets the same
 * fields back to null, so the activity stops holding on to views it no longer shows. bind can only
 * succeed once the layout containing every listed id has been inflated into the source.
 */
package com.taltatec.sq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The bound type parameter lets one binder serve the activity and any subclass. Each field is
 * assigned directly, so it must be visible from this package rather than private.
 */
public class CoopHezuoDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.CoopHezuoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity, source is normally the activity itself, and the finder searches its view
     * hierarchy. Every description string names the target field, so a failure message points at
     * the field rather than only the id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on the spot if the id is absent from the layout, so a missing
        // view shows up here instead of as a later NullPointerException. castView fails the same
        // way, naming the field, when the view's class does not match the field's type.
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'");
        target.ivTopShare = finder.castView(view, R.id.iv_top_share, "field 'ivTopShare'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
        view = finder.findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'");
        target.tvBuildTime = finder.castView(view, R.id.tv_build_time, "field 'tvBuildTime'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_concact, "field 'tvConcact'");
        target.tvConcact = finder.castView(view, R.id.tv_concact, "field 'tvConcact'");
        // The field is declared as a TextView, so the layout view behind btn_online_zixun only has
        // to be a TextView or a subclass of it.
        view = finder.findRequiredView(source, R.id.btn_online_zixun, "field 'btnOnlineZixun'");
        target.btnOnlineZixun = finder.castView(view, R.id.btn_online_zixun, "field 'btnOnlineZixun'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_detail_coop, "field 'tvDetailCoop'");
        target.tvDetailCoop = finder.castView(view, R.id.tv_detail_coop, "field 'tvDetailCoop'");
        view = finder.findRequiredView(source, R.id.tv_act_detail, "field 'tvActDetail'");
        target.tvActDetail = finder.castView(view, R.id.tv_act_detail, "field 'tvActDetail'");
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
        // rb_all_comment and rb_me_comment are the two tabs inside rg_comment. They are bound
        // separately because the activity reads and relabels each tab on its own.
        view = finder.findRequiredView(source, R.id.rb_all_comment, "field 'rbAllComment'");
        target.rbAllComment = finder.castView(view, R.id.rb_all_comment, "field 'rbAllComment'");
        view = finder.findRequiredView(source, R.id.rb_me_comment, "field 'rbMeComment'");
        target.rbMeComment = finder.castView(view, R.id.rb_me_comment, "field 'rbMeComment'");
        view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
        target.rgComment = finder.castView(view, R.id.rg_comment, "field 'rgComment'");
        view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
        target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
        view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin'");
        target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.activity_detail_single, "field 'activityDetailSingle'");
        target.activityDetailSingle = finder.castView(view, R.id.activity_detail_single, "field 'activityDetailSingle'");
        view = finder.findRequiredView(source, R.id.comment_recyclerView, "field 'commentRecyclerView'");
        target.commentRecyclerView = finder.castView(view, R.id.comment_recyclerView, "field 'commentRecyclerView'");
        // Here the field name differs from the id: id rl_title fills rl_top_title, and the
        // description string uses the field name.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_top_title'");
        target.rl_top_title = finder.castView(view, R.id.rl_title, "field 'rl_top_title'");
        // The id is all lowercase (scrollview) while the field is camel case (scrollView). The
        // cast only succeeds if the layout view is the custom scroll view type the field declares.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
        // refresh receives the pull-to-refresh container that wraps the scrolling content.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'");
        target.ivPersonIcon = finder.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'");
        view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
        target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
        // ll_back is bound like the rest; its click handler is set in initData.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    }

    /**
     * Clears every field that bind assigned, so that the destroyed activity no longer references
     * its view tree. Any code that reads these fields after this point sees null.
     */
    @Override public void unbind(T target) {
        target.ivCover = null;
        target.ivMore = null;
        target.ivTopShare = null;
        target.tvTitle = null;
        target.tvTypeName = null;
        target.tvBuildTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStatus = null;
        target.tvAddress = null;
        target.tvConcact = null;
        target.btnOnlineZixun = null;
        target.tvPhone = null;
        target.tvDetailCoop = null;
        // tvActDetail is declared as a rich-text capable subclass, yet it is cleared like any
        // other view.
        target.tvActDetail = null;
        target.ivShare = null;
        target.tvShareNum = null;
        target.ivSongchang = null;
        target.tvSongcangNum = null;
        target.ivZan = null;
        target.tvZanNum = null;
        target.rbAllComment = null;
        target.rbMeComment = null;
        target.rgComment = null;
        target.btnComment = null;
        target.btnJoin = null;
        target.llBottom = null;
        target.activityDetailSingle = null;
        target.commentRecyclerView = null;
        target.rl_top_title = null;
        target.scrollView = null;
        target.refresh = null;
        target.ivPersonIcon = null;
        target.ivSqIcon = null;
        // ll_back is cleared last, matching its position at the end of bind. The order has no
        // effect, because each assignment is independent.
        target.ll_back = null;
    }
}
