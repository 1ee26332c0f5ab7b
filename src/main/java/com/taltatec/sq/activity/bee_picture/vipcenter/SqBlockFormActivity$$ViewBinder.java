/*
 * Connects SqBlockFormActivity's view fields to the views in its layout and later disconnects
 * them. bind looks up each of five views by id through the Finder and casts it to the type of its
 * field, which is how lvList becomes a ListView and ivNothing an ImageView. unbind sets the same
 * five fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqBlockFormActivity$$ViewBinder<T extends SqBlockFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_sq_block_form, "field 'activitySqBlockForm'");
    target.activitySqBlockForm = finder.castView(view, R.id.activity_sq_block_form, "field 'activitySqBlockForm'");
  }

  /**
   * After unbind these fields are null, so view code in the activity must not run after it.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.ivNothing = null;
    target.activitySqBlockForm = null;
  }
}
