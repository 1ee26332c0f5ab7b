/*
 * Fills the @Bind fields of SecretActivity from its layout and clears them again. ButterKnife
 * finds this class by its name when the activity calls ButterKnife.bind. bind looks up each view
 * by id and casts it to the field's declared type. unbind sets every one of those fields back to
 * null. Each lookup is required, so a layout without one of these ids fails at bind time rather
 * than leaving a null field.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generated-style binder whose type parameter lets it also serve subclasses of SecretActivity,
 * since every field is reached through the target.
 */
public class SecretActivity$$ViewBinder<T extends SecretActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view bound to ivBack is stored in a TextView field in SecretActivity, so castView
    // accepts it only if the layout item with id iv_back is a TextView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    view = finder.findRequiredView(source, R.id.ll_fengwo, "field 'llFengwo'");
    target.llFengwo = finder.castView(view, R.id.ll_fengwo, "field 'llFengwo'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.expandLv = finder.castView(view, R.id.expand_lv, "field 'expandLv'");
    view = finder.findRequiredView(source, R.id.ll_sq_zixun, "field 'llSqZixun'");
    target.llSqZixun = finder.castView(view, R.id.ll_sq_zixun, "field 'llSqZixun'");
    view = finder.findRequiredView(source, R.id.ll_apply_vip, "field 'llApplyVip'");
    target.llApplyVip = finder.castView(view, R.id.ll_apply_vip, "field 'llApplyVip'");
    view = finder.findRequiredView(source, R.id.activity_secret, "field 'activitySecret'");
    target.activitySecret = finder.castView(view, R.id.activity_secret, "field 'activitySecret'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tvJianjie'");
    target.tvJianjie = finder.castView(view, R.id.tv_jianjie, "field 'tvJianjie'");
    view = finder.findRequiredView(source, R.id.tv_join_status, "field 'tvJoinStatus'");
    target.tvJoinStatus = finder.castView(view, R.id.tv_join_status, "field 'tvJoinStatus'");
    view = finder.findRequiredView(source, R.id.secret_scroll, "field 'secretScroll'");
    target.secretScroll = finder.castView(view, R.id.secret_scroll, "field 'secretScroll'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvFengwoNum = null;
    target.llFengwo = null;
    target.tvSqName = null;
    target.expandLv = null;
    target.llSqZixun = null;
    target.llApplyVip = null;
    target.activitySecret = null;
    target.ivBackground = null;
    target.tvDynamic = null;
    target.tvCount = null;
    target.tvJianjie = null;
    target.tvJoinStatus = null;
    target.secretScroll = null;
  }
}
