/*
 * Binds the community settings screen's views to the fields of SqDetailisManagerActivity, and
 * clears them again. bind resolves each layout id against the source with findRequiredView, then
 * casts it with castView into the matching field. The quoted "field '…'" text is only used in the
 * message of the exception ButterKnife throws when the id is missing or the view has the wrong
 * type. unbind nulls the same sixteen fields that bind set.
 */
package com.taltatec.sq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * ButterKnife finds this class by the activity name plus "$$ViewBinder", so the class name and the
 * generic bound must stay tied to SqDetailisManagerActivity.
 */
public class SqDetailisManagerActivity$$ViewBinder<T extends com.taltatec.sq.activity.SqDetailisManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView takes its target type from the field it is assigned to, so the view with id iv_back
    // must be a TextView, because ivBack is declared as one.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_sq_logo, "field 'ivSqLogo'");
    target.ivSqLogo = finder.castView(view, R.id.iv_sq_logo, "field 'ivSqLogo'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_sq_id, "field 'tvSqId'");
    target.tvSqId = finder.castView(view, R.id.tv_sq_id, "field 'tvSqId'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.tv_linkman, "field 'tvLinkman'");
    target.tvLinkman = finder.castView(view, R.id.tv_linkman, "field 'tvLinkman'");
    view = finder.findRequiredView(source, R.id.tv_concact_way, "field 'tvConcactWay'");
    target.tvConcactWay = finder.castView(view, R.id.tv_concact_way, "field 'tvConcactWay'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tvJianjie'");
    target.tvJianjie = finder.castView(view, R.id.tv_jianjie, "field 'tvJianjie'");
    // The root layout is bound as well; its id also serves as the popup anchor in the activity's
    // logo picker.
    view = finder.findRequiredView(source, R.id.activity_sq_detailis_manager, "field 'activitySqDetailisManager'");
    target.activitySqDetailisManager = finder.castView(view, R.id.activity_sq_detailis_manager, "field 'activitySqDetailisManager'");
    view = finder.findRequiredView(source, R.id.ll_contact_way, "field 'll_contact_way'");
    target.ll_contact_way = finder.castView(view, R.id.ll_contact_way, "field 'll_contact_way'");
    view = finder.findRequiredView(source, R.id.ll_addr, "field 'll_addr'");
    target.ll_addr = finder.castView(view, R.id.ll_addr, "field 'll_addr'");
  }

  /**
   * Nulling each field drops the activity's references to the views, so any use of a field after
   * unbinding sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivSqLogo = null;
    target.tvSqName = null;
    target.tvSqId = null;
    target.ivErweima = null;
    target.tvLinkman = null;
    target.tvConcactWay = null;
    target.tvType = null;
    target.tvAddr = null;
    target.tvLocation = null;
    target.tvJianjie = null;
    target.activitySqDetailisManager = null;
    target.ll_contact_way = null;
    target.ll_addr = null;
  }
}
