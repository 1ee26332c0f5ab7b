/*
 * Connects AnnualMeetingActivity's six view fields to their layout ids and clears them on unbind.
 * Every lookup is required, so a missing id stops binding with the field named in the error. The
 * title field is bound to R.id.titleMee rather than to an id spelled like the field. unbind nulls
 * exactly the fields that bind assigns.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AnnualMeetingActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.AnnualMeetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.titleMee, "field 'title'");
    target.title = finder.castView(view, R.id.titleMee, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.activity_back_money, "field 'activityBackMoney'");
    target.activityBackMoney = finder.castView(view, R.id.activity_back_money, "field 'activityBackMoney'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.title = null;
    target.subtitle = null;
    target.time = null;
    target.content = null;
    target.activityBackMoney = null;
  }
}
