/*
 * Binds the img and title fields of one grid cell's ViewHolder and clears them on unbind.
 * ButterKnife.bind in the ViewHolder constructor reaches this binder once per inflated cell.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishSqActivity$MyAdapter1$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.publish.PublishSqActivity.MyAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.title = null;
  }
}
