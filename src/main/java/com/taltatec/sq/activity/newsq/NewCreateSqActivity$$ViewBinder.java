/*
 * Binds the view fields of NewCreateSqActivity to the views of its layout for ButterKnife, and
 * clears them again. bind looks up each of eighteen ids with findRequiredView, which fails with
 * the quoted field description when the id is absent from the inflated layout. castView then
 * converts the found view to the declared type of the target field. unbind sets the same eighteen
 * fields back to null. Any @Bind field added to the activity therefore needs a matching line in
 * both methods, or it stays null or keeps a stale view.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewCreateSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.newsq.NewCreateSqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the layout exists, before the activity touches any bound field. Each pair of lines
   * reuses the local view variable: a required lookup followed by a cast into the target field.
   * The string is only the description used in the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'");
    target.etSqName = finder.castView(view, R.id.et_sq_name, "field 'etSqName'");
    view = finder.findRequiredView(source, R.id.et_honey_number, "field 'etHoneyNumber'");
    target.etHoneyNumber = finder.castView(view, R.id.et_honey_number, "field 'etHoneyNumber'");
    view = finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'");
    target.etSqType = finder.castView(view, R.id.et_sq_type, "field 'etSqType'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'");
    target.etSqBrief = finder.castView(view, R.id.et_sq_brief, "field 'etSqBrief'");
    view = finder.findRequiredView(source, R.id.tv_set_more, "field 'tvSetMore'");
    target.tvSetMore = finder.castView(view, R.id.tv_set_more, "field 'tvSetMore'");
    view = finder.findRequiredView(source, R.id.rb_sq_open, "field 'rbSqOpen'");
    target.rbSqOpen = finder.castView(view, R.id.rb_sq_open, "field 'rbSqOpen'");
    view = finder.findRequiredView(source, R.id.rb_sq_private, "field 'rbSqPrivate'");
    target.rbSqPrivate = finder.castView(view, R.id.rb_sq_private, "field 'rbSqPrivate'");
    view = finder.findRequiredView(source, R.id.rg_sq_charater, "field 'rgSqCharater'");
    target.rgSqCharater = finder.castView(view, R.id.rg_sq_charater, "field 'rgSqCharater'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view = finder.findRequiredView(source, R.id.btn_sure_create, "field 'btnSureCreate'");
    target.btnSureCreate = finder.castView(view, R.id.btn_sure_create, "field 'btnSureCreate'");
    // The root layout is bound as well because the activity uses its id as the anchor when it
    // shows the icon picker popup.
    view = finder.findRequiredView(source, R.id.activity_new_create_sq, "field 'activityNewCreateSq'");
    target.activityNewCreateSq = finder.castView(view, R.id.activity_new_create_sq, "field 'activityNewCreateSq'");
  }

  /**
   * Drops the references to every bound view so the target no longer holds the view tree. The
   * fields are read again only after a new bind.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivSqIcon = null;
    target.etSqName = null;
    target.etHoneyNumber = null;
    target.etSqType = null;
    target.textView = null;
    target.etLocation = null;
    target.etSqBrief = null;
    target.tvSetMore = null;
    target.rbSqOpen = null;
    target.rbSqPrivate = null;
    target.rgSqCharater = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btnSureCreate = null;
    target.activityNewCreateSq = null;
  }
}
