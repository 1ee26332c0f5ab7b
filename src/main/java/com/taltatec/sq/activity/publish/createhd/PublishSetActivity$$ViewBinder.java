/*
 * Binds the eleven view fields of the publish settings screen, then clears them. bind looks each
 * view up by id in the source and casts it into the target's field of the declared type. unbind
 * nulls every field it set.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishSetActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.PublishSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view, failing if it is absent. It then casts the view to
   * the field's type, with the quoted string naming the field in any error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The publisher row and its arrow are bound separately. PublishSetActivity attaches its click
    // handler only to the arrow view.
    view = finder.findRequiredView(source, R.id.publish_my, "field 'publishMy'");
    target.publishMy = finder.castView(view, R.id.publish_my, "field 'publishMy'");
    view = finder.findRequiredView(source, R.id.publish_my_arrow, "field 'publishMyArrow'");
    target.publishMyArrow = finder.castView(view, R.id.publish_my_arrow, "field 'publishMyArrow'");
    // The next two pairs bind the label and arrow for the second and third picker rows, which are
    // handled like the first.
    view = finder.findRequiredView(source, R.id.publish_lm, "field 'publishLm'");
    target.publishLm = finder.castView(view, R.id.publish_lm, "field 'publishLm'");
    view = finder.findRequiredView(source, R.id.publish_lm_arrow, "field 'publishLmArrow'");
    target.publishLmArrow = finder.castView(view, R.id.publish_lm_arrow, "field 'publishLmArrow'");
    view = finder.findRequiredView(source, R.id.publish_it, "field 'publishIt'");
    target.publishIt = finder.castView(view, R.id.publish_it, "field 'publishIt'");
    view = finder.findRequiredView(source, R.id.publish_it_arrow, "field 'publishItArrow'");
    target.publishItArrow = finder.castView(view, R.id.publish_it_arrow, "field 'publishItArrow'");
    view = finder.findRequiredView(source, R.id.publish_hhxc, "field 'publishHhxc'");
    target.publishHhxc = finder.castView(view, R.id.publish_hhxc, "field 'publishHhxc'");
    // The Switch whose checked state PublishSetActivity maps to its static publishModel.
    view = finder.findRequiredView(source, R.id.publish_hhxc_Check, "field 'publishHhxcCheck'");
    target.publishHhxcCheck = finder.castView(view, R.id.publish_hhxc_Check, "field 'publishHhxcCheck'");
    // Text view that shows the saved "publicmoney" value when that value is an Integer.
    view = finder.findRequiredView(source, R.id.spread_money, "field 'spreadMoney'");
    target.spreadMoney = finder.castView(view, R.id.spread_money, "field 'spreadMoney'");
    view = finder.findRequiredView(source, R.id.activity_publish_set, "field 'activityPublishSet'");
    target.activityPublishSet = finder.castView(view, R.id.activity_publish_set, "field 'activityPublishSet'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.publishMy = null;
    target.publishMyArrow = null;
    target.publishLm = null;
    target.publishLmArrow = null;
    target.publishIt = null;
    target.publishItArrow = null;
    target.publishHhxc = null;
    target.publishHhxcCheck = null;
    target.spreadMoney = null;
    target.activityPublishSet = null;
  }
}
