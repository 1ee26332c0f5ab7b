/*
 * Connects the publish screen's fields to its layout for ButterKnife: bind finds each of nine
 * widgets by id in the source and assigns it to the matching field, and unbind clears every one of
 * them.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewPublishVipMessageActivity$$ViewBinder<T extends NewPublishVipMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing, and castView
   * fails if the view is not of the field's type. The activity's field types must therefore match
   * the layout; for example, ivBack is a TextView and ivSelPhoto is a FrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tvSelPeople = finder.castView(finder.findRequiredView(source, R.id.tv_sel_people, "field 'tvSelPeople'"), R.id.tv_sel_people, "field 'tvSelPeople'");
    target.richEditor = finder.castView(finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'"), R.id.richEditor, "field 'richEditor'");
    target.ivSelPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_sel_photo, "field 'ivSelPhoto'"), R.id.iv_sel_photo, "field 'ivSelPhoto'");
    target.activityNewPublishVipMessage = finder.castView(finder.findRequiredView(source, R.id.activity_new_publish_vip_message, "field 'activityNewPublishVipMessage'"), R.id.activity_new_publish_vip_message, "field 'activityNewPublishVipMessage'");
    target.etTheme = finder.castView(finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'"), R.id.et_theme, "field 'etTheme'");
    target.btnSend = finder.castView(finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'"), R.id.btn_send, "field 'btnSend'");
  }

  /**
   * Nulls all nine fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvSelPeople = null;
    target.richEditor = null;
    target.ivSelPhoto = null;
    target.activityNewPublishVipMessage = null;
    target.etTheme = null;
    target.btnSend = null;
  }
}
