/*
 * Wires the detail screen's nineteen view fields to their layout views and clears them again. bind
 * looks up each id in the source with findRequiredView, then casts it to the field's declared type
 * with castView, passing a field description that ButterKnife puts into its error if the view is
 * missing or of the wrong type. unbind sets the same fields back to null so the activity no longer
 * holds the views.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyScrollView;

/**
 * The type parameter lets the same binder serve NewApplyDetailActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class NewApplyDetailActivity$$ViewBinder<T extends NewApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order, so the first missing id throws and leaves every later field
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The view variable is reused for each lookup; only the cast result is kept on the target.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_beeNo, "field 'tvBeeNo'");
    target.tvBeeNo = finder.castView(view, R.id.tv_beeNo, "field 'tvBeeNo'");
    view = finder.findRequiredView(source, R.id.tv_assonName, "field 'tvAssonName'");
    target.tvAssonName = finder.castView(view, R.id.tv_assonName, "field 'tvAssonName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_apply_type, "field 'tvApplyType'");
    target.tvApplyType = finder.castView(view, R.id.tv_apply_type, "field 'tvApplyType'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tv_apply_detail, "field 'tvApplyDetail'");
    target.tvApplyDetail = finder.castView(view, R.id.tv_apply_detail, "field 'tvApplyDetail'");
    view = finder.findRequiredView(source, R.id.gv_show, "field 'gvShow'");
    target.gvShow = finder.castView(view, R.id.gv_show, "field 'gvShow'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'");
    target.tvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
    target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.activity_vip_wait_agree_detail, "field 'activityVipWaitAgreeDetail'");
    target.activityVipWaitAgreeDetail = finder.castView(view, R.id.activity_vip_wait_agree_detail, "field 'activityVipWaitAgreeDetail'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    // The id ll_detai is paired with the field llDetail, so renaming either side must keep this
    // pairing intact.
    view = finder.findRequiredView(source, R.id.ll_detai, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detai, "field 'llDetail'");
  }

  /**
   * Must mirror bind: each field assigned there is nulled here, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvBeeNo = null;
    target.tvAssonName = null;
    target.tvTime = null;
    target.tvApplyType = null;
    target.lvData = null;
    target.tvApplyDetail = null;
    target.gvShow = null;
    target.tvVipLevel = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.activityVipWaitAgreeDetail = null;
    target.scrollView = null;
    target.ivNothing = null;
    target.llDetail = null;
  }
}
