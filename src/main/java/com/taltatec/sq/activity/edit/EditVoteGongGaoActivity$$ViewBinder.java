/*
 * Copies seventeen view references from an inflated vote-editing layout into an
 * EditVoteGongGaoActivity's fields, and clears them on unbind. For each id, bind asks
 * ButterKnife's Finder for a required view, which throws when the layout lacks it and uses the
 * quoted field text in that error. castView then converts the view to the type the field declares,
 * including the custom MyListView and MyRadioGroup types.
 */
package com.taltatec.sq.activity.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;

public class EditVoteGongGaoActivity$$ViewBinder<T extends EditVoteGongGaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The seventeen lookups run in order against the same source, so the first absent id stops
   * binding there and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; only each cast result is stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit_vote_jieshao, "field 'tvEditVoteJieshao'");
    target.tvEditVoteJieshao = finder.castView(view, R.id.tv_edit_vote_jieshao, "field 'tvEditVoteJieshao'");
    // lv_option must resolve to a MyListView, and rg_main below must resolve to a MyRadioGroup, or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.lv_option, "field 'lvOption'");
    target.lvOption = finder.castView(view, R.id.lv_option, "field 'lvOption'");
    view = finder.findRequiredView(source, R.id.tv_customer_option, "field 'tvCustomerOption'");
    target.tvCustomerOption = finder.castView(view, R.id.tv_customer_option, "field 'tvCustomerOption'");
    view = finder.findRequiredView(source, R.id.tv_select_model, "field 'tvSelectModel'");
    target.tvSelectModel = finder.castView(view, R.id.tv_select_model, "field 'tvSelectModel'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_vote, "field 'llVote'");
    target.llVote = finder.castView(view, R.id.ll_vote, "field 'llVote'");
    // rb_all_see and rb_only_vip_see are bound as separate RadioButton fields beside their group
    // rg_main.
    view = finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'");
    target.rbAllSee = finder.castView(view, R.id.rb_all_see, "field 'rbAllSee'");
    view = finder.findRequiredView(source, R.id.rb_only_vip_see, "field 'rbOnlyVipSee'");
    target.rbOnlyVipSee = finder.castView(view, R.id.rb_only_vip_see, "field 'rbOnlyVipSee'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    // The id keeps the spelling scrollview_parenet, matching the field name.
    view = finder.findRequiredView(source, R.id.scrollview_parenet, "field 'scrollviewParenet'");
    target.scrollviewParenet = finder.castView(view, R.id.scrollview_parenet, "field 'scrollviewParenet'");
    view = finder.findRequiredView(source, R.id.activity_publish_gonggao, "field 'activityPublishGonggao'");
    target.activityPublishGonggao = finder.castView(view, R.id.activity_publish_gonggao, "field 'activityPublishGonggao'");
  }

  /**
   * Releases every reference that bind set, in the same order, so the activity stops holding its
   * views; any field added to bind needs a line here too.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvType = null;
    target.etTitle = null;
    target.tvEditVoteJieshao = null;
    target.lvOption = null;
    target.tvCustomerOption = null;
    target.tvSelectModel = null;
    target.tvEndTime = null;
    target.llVote = null;
    target.rbAllSee = null;
    target.rbOnlyVipSee = null;
    target.rgMain = null;
    target.btnPublish = null;
    target.scrollviewParenet = null;
    target.activityPublishGonggao = null;
  }
}
