/*
 * Wires each widget of the contact settings screen into the matching field of a HxDataSetActivity,
 * and clears those fields again. bind looks up every view id under source, stopping with the
 * quoted field name when a view is absent, then casts it to the field's declared type. unbind sets
 * the same seventeen fields back to null so the activity holds no views after teardown. The
 * id-to-field pairs here must stay in step with the @Bind annotations on the activity's fields.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HxDataSetActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.HxDataSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does a required lookup, which throws and names the field if the id is not
   * in the inflated layout, and then a cast to the field's type. A layout that changes a widget's
   * class therefore fails here rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; it only carries each result from findRequiredView to
    // castView.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.remarkData, "field 'remarkData'");
    target.remarkData = finder.castView(view, R.id.remarkData, "field 'remarkData'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tofriendData, "field 'tofriendData'");
    target.tofriendData = finder.castView(view, R.id.tofriendData, "field 'tofriendData'");
    view = finder.findRequiredView(source, R.id.tofriend, "field 'tofriend'");
    target.tofriend = finder.castView(view, R.id.tofriend, "field 'tofriend'");
    view = finder.findRequiredView(source, R.id.itAssonNameData, "field 'itAssonNameData'");
    target.itAssonNameData = finder.castView(view, R.id.itAssonNameData, "field 'itAssonNameData'");
    view = finder.findRequiredView(source, R.id.itAssonName, "field 'itAssonName'");
    target.itAssonName = finder.castView(view, R.id.itAssonName, "field 'itAssonName'");
    view = finder.findRequiredView(source, R.id.younomeSwitch, "field 'younomeSwitch'");
    target.younomeSwitch = finder.castView(view, R.id.younomeSwitch, "field 'younomeSwitch'");
    view = finder.findRequiredView(source, R.id.younome, "field 'younome'");
    target.younome = finder.castView(view, R.id.younome, "field 'younome'");
    view = finder.findRequiredView(source, R.id.mySwitch, "field 'mySwitch'");
    target.mySwitch = finder.castView(view, R.id.mySwitch, "field 'mySwitch'");
    view = finder.findRequiredView(source, R.id.exeseme, "field 'exeseme'");
    target.exeseme = finder.castView(view, R.id.exeseme, "field 'exeseme'");
    view = finder.findRequiredView(source, R.id.addBlockSwich, "field 'addBlockSwich'");
    target.addBlockSwich = finder.castView(view, R.id.addBlockSwich, "field 'addBlockSwich'");
    view = finder.findRequiredView(source, R.id.addBlock, "field 'addBlock'");
    target.addBlock = finder.castView(view, R.id.addBlock, "field 'addBlock'");
    view = finder.findRequiredView(source, R.id.noFriendLayout, "field 'noFriendLayout'");
    target.noFriendLayout = finder.castView(view, R.id.noFriendLayout, "field 'noFriendLayout'");
    view = finder.findRequiredView(source, R.id.complainData, "field 'complainData'");
    target.complainData = finder.castView(view, R.id.complainData, "field 'complainData'");
    view = finder.findRequiredView(source, R.id.complain, "field 'complain'");
    target.complain = finder.castView(view, R.id.complain, "field 'complain'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the views of a torn-down screen are no
   * longer reachable through the activity object; the activity must not use these fields after
   * this call.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.remarkData = null;
    target.remark = null;
    target.tofriendData = null;
    target.tofriend = null;
    target.itAssonNameData = null;
    target.itAssonName = null;
    target.younomeSwitch = null;
    target.younome = null;
    target.mySwitch = null;
    target.exeseme = null;
    target.addBlockSwich = null;
    target.addBlock = null;
    target.noFriendLayout = null;
    target.complainData = null;
    target.complain = null;
    target.back = null;
  }
}
