/*
 * Fills and clears the single ivImages field of the image grid's ViewHolder. ButterKnife.bind in
 * the holder's constructor reaches this binder, and iv_images must exist as an ImageView in the
 * inflated item.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopDetailsInfoActivity$ImageListAdapter$ViewHolder$$ViewBinder<T extends CoopDetailsInfoActivity.ImageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_images, "field 'ivImages'");
    target.ivImages = finder.castView(view, R.id.iv_images, "field 'ivImages'");
  }

  @Override 
  public void unbind(T target) {
    target.ivImages = null;
  }
}
