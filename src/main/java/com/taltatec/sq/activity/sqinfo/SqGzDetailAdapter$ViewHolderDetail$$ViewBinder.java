/*
 * Binds the follower grid cell's avatar and name views to the holder by id, stopping with the
 * quoted field name if either id is missing, and nulls both fields on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqGzDetailAdapter$ViewHolderDetail$$ViewBinder<T extends SqGzDetailAdapter.ViewHolderDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'ivCircleIcon'");
    target.ivCircleIcon = finder.castView(view, R.id.iv_circle_icon, "field 'ivCircleIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.ivCircleIcon = null;
    target.name = null;
  }
}
