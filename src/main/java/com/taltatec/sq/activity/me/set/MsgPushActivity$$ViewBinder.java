/*
 * Connects MsgPushActivity's nine view fields to views in the source by id, and releases them
 * later. bind pairs a required lookup with a cast for each field, so a missing id or a view of an
 * incompatible type fails at bind time with the quoted field name. unbind sets the same nine
 * fields back to null.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MsgPushActivity$$ViewBinder<T extends MsgPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This looks up the check box, the three mode rows and their three marker TextViews. The
    // activity's click handling depends on each row keeping its own id: disturb_on, disturb_night
    // or disturb_off.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.msgdetail, "field 'msgdetail'");
    target.msgdetail = finder.castView(view, R.id.msgdetail, "field 'msgdetail'");
    view = finder.findRequiredView(source, R.id.disturb_img01, "field 'disturbImg01'");
    target.disturbImg01 = finder.castView(view, R.id.disturb_img01, "field 'disturbImg01'");
    view = finder.findRequiredView(source, R.id.disturb_on, "field 'disturbOn'");
    target.disturbOn = finder.castView(view, R.id.disturb_on, "field 'disturbOn'");
    view = finder.findRequiredView(source, R.id.disturb_img02, "field 'disturbImg02'");
    target.disturbImg02 = finder.castView(view, R.id.disturb_img02, "field 'disturbImg02'");
    view = finder.findRequiredView(source, R.id.disturb_night, "field 'disturbNight'");
    target.disturbNight = finder.castView(view, R.id.disturb_night, "field 'disturbNight'");
    view = finder.findRequiredView(source, R.id.disturb_img03, "field 'disturbImg03'");
    target.disturbImg03 = finder.castView(view, R.id.disturb_img03, "field 'disturbImg03'");
    view = finder.findRequiredView(source, R.id.disturb_off, "field 'disturbOff'");
    target.disturbOff = finder.castView(view, R.id.disturb_off, "field 'disturbOff'");
    view = finder.findRequiredView(source, R.id.activity_msg_push, "field 'activityMsgPush'");
    target.activityMsgPush = finder.castView(view, R.id.activity_msg_push, "field 'activityMsgPush'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order, so no view outlives the binding through
    // this target.
    target.titleBar = null;
    target.msgdetail = null;
    target.disturbImg01 = null;
    target.disturbOn = null;
    target.disturbImg02 = null;
    target.disturbNight = null;
    target.disturbImg03 = null;
    target.disturbOff = null;
    target.activityMsgPush = null;
  }
}
