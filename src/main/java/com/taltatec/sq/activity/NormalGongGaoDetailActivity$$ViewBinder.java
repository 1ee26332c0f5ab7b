/*
 * Binds each view field of the notice detail screen to its view by resource id, and clears those
 * fields again in unbind. bind runs once per screen with the finder and source that the binding
 * library supplies. unbind must follow before the views are dropped, so the screen keeps no stale
 * references. The quoted field names are only text for the error the finder raises when a view is
 * missing or has the wrong type.
 */
package com.taltatec.sq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

public class NormalGongGaoDetailActivity$$ViewBinder<T extends NormalGongGaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; castView casts each findRequiredView result to the declared type of
    // the target field before it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The iv_search view is bound to the field ivMoreOption, so on this screen that id acts as the
    // more-options button.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivMoreOption'");
    target.ivMoreOption = finder.castView(view, R.id.iv_search, "field 'ivMoreOption'");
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
    // activity_normal_gong_gao_detail is the root layout id; the activity also looks up this id as
    // the anchor for its bottom popup.
    view = finder.findRequiredView(source, R.id.activity_normal_gong_gao_detail, "field 'activityNormalGongGaoDetail'");
    target.activityNormalGongGaoDetail = finder.castView(view, R.id.activity_normal_gong_gao_detail, "field 'activityNormalGongGaoDetail'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field after the screen goes away lets its views be collected; the fields must
    // not be read after this.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMoreOption = null;
    target.ivIcon = null;
    target.tvTitleName = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvGgDetail = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivSongchang = null;
    target.tvSongcangNum = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.activityNormalGongGaoDetail = null;
    target.scrollview = null;
  }
}
