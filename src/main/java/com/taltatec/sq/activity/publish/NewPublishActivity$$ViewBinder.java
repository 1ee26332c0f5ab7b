/*
 * Binds the three layout views NewPublishActivity uses into its fields and clears them again: bind
 * looks each id up in the source view, casts it to the field's type and assigns it, and unbind
 * sets the same fields back to null.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewPublishActivity$$ViewBinder<T extends NewPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent, so a
    // layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.publish_title, "field 'publishTitle'");
    target.publishTitle = finder.castView(view, R.id.publish_title, "field 'publishTitle'");
    view = finder.findRequiredView(source, R.id.publish_close, "field 'publishClose'");
    target.publishClose = finder.castView(view, R.id.publish_close, "field 'publishClose'");
    view = finder.findRequiredView(source, R.id.activity_publish, "field 'activityPublish'");
    target.activityPublish = finder.castView(view, R.id.activity_publish, "field 'activityPublish'");
  }

  @Override public void unbind(T target) {
    target.publishTitle = null;
    target.publishClose = null;
    target.activityPublish = null;
  }
}
