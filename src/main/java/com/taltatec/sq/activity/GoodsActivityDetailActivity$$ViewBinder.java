/*
 * Connects the detail screen's layout to its activity. bind looks up each view id inside source
 * through the ButterKnife finder and stores the view in the matching field of target. unbind
 * clears the same fields again. The two methods must stay paired field for field, because a field
 * bound here but not cleared in unbind keeps its view reachable after the screen is gone. bind
 * must run after the layout has been inflated into source, since every lookup is required and
 * fails when the id is absent.
 */
package com.taltatec.sq.activity;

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
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

/**
 * The bound on T lets one binder serve GoodsActivityDetailActivity or any subclass of it. Every
 * field written here is declared there with package access, which this class can reach because it
 * sits in the same package.
 */
public class GoodsActivityDetailActivity$$ViewBinder<T extends GoodsActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each assignment takes the same two steps. findRequiredView looks the id up in source and
   * throws with the quoted field description when the view is missing. castView then converts the
   * plain View to the field's declared type and throws with the same description when the type
   * does not match. Assignments run in order, so a failure part way leaves the earlier fields set
   * and the later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This is the title bar whose alpha the activity changes while the page scrolls. It must be a
    // RelativeLayout in the layout or the cast fails.
    target.rlTitle = finder.castView(finder.<View>findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    // The activity also looks this container up again by id to resize it under the status bar, so
    // both lookups must reach the same view.
    target.appBarLayoutMain = finder.castView(finder.<View>findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'"), R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
    target.ivBack = finder.castView(finder.<View>findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivMore = finder.castView(finder.<View>findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    target.ivTopShare = finder.castView(finder.<View>findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'"), R.id.iv_top_share, "field 'ivTopShare'");
    target.btnComment = finder.castView(finder.<View>findRequiredView(source, R.id.btn_comment, "field 'btnComment'"), R.id.btn_comment, "field 'btnComment'");
    target.llBottom = finder.castView(finder.<View>findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.ivCover = finder.castView(finder.<View>findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.ivPersonIcon = finder.castView(finder.<View>findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'"), R.id.iv_person_icon, "field 'ivPersonIcon'");
    target.ivSqIcon = finder.castView(finder.<View>findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'"), R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.rlIcon = finder.castView(finder.<View>findRequiredView(source, R.id.rl_icon, "field 'rlIcon'"), R.id.rl_icon, "field 'rlIcon'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTypeName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");
    target.tvBuildTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'"), R.id.tv_build_time, "field 'tvBuildTime'");
    target.tvPublishContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_publish_content, "field 'tvPublishContent'"), R.id.tv_publish_content, "field 'tvPublishContent'");
    target.tvStartTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvConcact = finder.castView(finder.<View>findRequiredView(source, R.id.tv_concact, "field 'tvConcact'"), R.id.tv_concact, "field 'tvConcact'");
    // The field is a TextView despite the btn prefix, so the layout element only needs to be a
    // TextView or a subclass such as Button for the cast to succeed.
    target.btnOnlineZixun = finder.castView(finder.<View>findRequiredView(source, R.id.btn_online_zixun, "field 'btnOnlineZixun'"), R.id.btn_online_zixun, "field 'btnOnlineZixun'");
    target.tvLookErweiCode = finder.castView(finder.<View>findRequiredView(source, R.id.tv_look_erwei_code, "field 'tvLookErweiCode'"), R.id.tv_look_erwei_code, "field 'tvLookErweiCode'");
    target.tvActDetail = finder.castView(finder.<View>findRequiredView(source, R.id.tv_act_detail, "field 'tvActDetail'"), R.id.tv_act_detail, "field 'tvActDetail'");
    target.tvJoniedNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_jonied_num, "field 'tvJoniedNum'"), R.id.tv_jonied_num, "field 'tvJoniedNum'");
    target.tvMore = finder.castView(finder.<View>findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    // This is the horizontal row of sign-up avatars. Its layout manager is set later by the
    // activity, not here.
    target.joinRecyclerview = finder.castView(finder.<View>findRequiredView(source, R.id.join_recyclerview, "field 'joinRecyclerview'"), R.id.join_recyclerview, "field 'joinRecyclerview'");
    target.ivShare = finder.castView(finder.<View>findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.tvShareNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'"), R.id.tv_share_num, "field 'tvShareNum'");
    target.ivSongchang = finder.castView(finder.<View>findRequiredView(source, R.id.iv_songchang, "field 'ivSongchang'"), R.id.iv_songchang, "field 'ivSongchang'");
    target.tvSongcangNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_songcang_num, "field 'tvSongcangNum'"), R.id.tv_songcang_num, "field 'tvSongcangNum'");
    target.ivZan = finder.castView(finder.<View>findRequiredView(source, R.id.iv_zan, "field 'ivZan'"), R.id.iv_zan, "field 'ivZan'");
    target.tvZanNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'"), R.id.tv_zan_num, "field 'tvZanNum'");
    // These are the two radio buttons of the comment tab group. The activity reads
    // rbAllComment.isChecked() to decide which comment list a request targets and which adapter
    // receives the reply.
    target.rbAllComment = finder.castView(finder.<View>findRequiredView(source, R.id.rb_all_comment, "field 'rbAllComment'"), R.id.rb_all_comment, "field 'rbAllComment'");
    target.rbMeComment = finder.castView(finder.<View>findRequiredView(source, R.id.rb_me_comment, "field 'rbMeComment'"), R.id.rb_me_comment, "field 'rbMeComment'");
    target.rgComment = finder.castView(finder.<View>findRequiredView(source, R.id.rg_comment, "field 'rgComment'"), R.id.rg_comment, "field 'rgComment'");
    // The view is bound as the project's MyListView even though the id mentions a recycler view.
    // The activity gives it comment adapters.
    target.commentRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.comment_recyclerView, "field 'commentRecyclerView'"), R.id.comment_recyclerView, "field 'commentRecyclerView'");
    // This refresh layout's pull-down and pull-up callbacks drive comment paging in the activity.
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    // The activity registers its scroll callback on this view only after the cover image has been
    // measured.
    target.scrollview = finder.castView(finder.<View>findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.activityDetailSingle = finder.castView(finder.<View>findRequiredView(source, R.id.activity_detail_single, "field 'activityDetailSingle'"), R.id.activity_detail_single, "field 'activityDetailSingle'");
    target.lvGoodsDetail = finder.castView(finder.<View>findRequiredView(source, R.id.lv_goods_detail, "field 'lvGoodsDetail'"), R.id.lv_goods_detail, "field 'lvGoodsDetail'");
    target.btnJoin = finder.castView(finder.<View>findRequiredView(source, R.id.btn_join, "field 'btnJoin'"), R.id.btn_join, "field 'btnJoin'");
    target.lvMainUnit = finder.castView(finder.<View>findRequiredView(source, R.id.lv_main_unit, "field 'lvMainUnit'"), R.id.lv_main_unit, "field 'lvMainUnit'");
    target.llMainUnit = finder.castView(finder.<View>findRequiredView(source, R.id.ll_main_unit, "field 'llMainUnit'"), R.id.ll_main_unit, "field 'llMainUnit'");
    target.lvHandUnit = finder.castView(finder.<View>findRequiredView(source, R.id.lv_hand_unit, "field 'lvHandUnit'"), R.id.lv_hand_unit, "field 'lvHandUnit'");
    target.llHandUnit = finder.castView(finder.<View>findRequiredView(source, R.id.ll_hand_unit, "field 'llHandUnit'"), R.id.ll_hand_unit, "field 'llHandUnit'");
    // Only this field skips castView, because it is declared as a plain View and accepts any view
    // type at that id.
    target.viewGap = finder.<View>findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Clears every field set in bind, in the same order, so the activity no longer holds its views.
   * Code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.rlTitle = null;
    target.appBarLayoutMain = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivTopShare = null;
    target.btnComment = null;
    target.llBottom = null;
    target.ivCover = null;
    target.ivPersonIcon = null;
    target.ivSqIcon = null;
    target.rlIcon = null;
    target.tvTitle = null;
    target.tvTypeName = null;
    target.tvBuildTime = null;
    target.tvPublishContent = null;
    target.tvStartTime = null;
    target.tvConcact = null;
    target.btnOnlineZixun = null;
    target.tvLookErweiCode = null;
    target.tvActDetail = null;
    target.tvJoniedNum = null;
    target.tvMore = null;
    target.joinRecyclerview = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivSongchang = null;
    target.tvSongcangNum = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.rbAllComment = null;
    target.rbMeComment = null;
    target.rgComment = null;
    target.commentRecyclerView = null;
    target.refresh = null;
    target.scrollview = null;
    target.activityDetailSingle = null;
    target.lvGoodsDetail = null;
    target.btnJoin = null;
    target.lvMainUnit = null;
    target.llMainUnit = null;
    target.lvHandUnit = null;
    target.llHandUnit = null;
    target.viewGap = null;
    // This is the last of the 44 bound fields. Adding a bound view means adding a line both here
    // and in bind.
    target.tvPhone = null;
  }
}
