/*
 * Looks up the required mTabLayout view in the source and casts it into the activity field on
 * bind, then clears that field on unbind so the activity no longer holds the view.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqtzActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.SqtzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
  }
}
