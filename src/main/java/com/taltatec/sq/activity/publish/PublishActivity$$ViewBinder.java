/*
 * Binds six views of PublishActivity's layout into the activity's fields and clears them again:
 * the title and five option rows. bind finds each id in the source, casts it to the field's type
 * and assigns it, in the order written below. unbind sets the same six fields to null, so the
 * activity no longer holds the views.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field description if the id is missing. Binding
    // then stops at the first absent view, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.publish_title, "field 'publishTitle'");
    target.publishTitle = finder.castView(view, R.id.publish_title, "field 'publishTitle'");
    view = finder.findRequiredView(source, R.id.publish_sq, "field 'publishSq'");
    target.publishSq = finder.castView(view, R.id.publish_sq, "field 'publishSq'");
    view = finder.findRequiredView(source, R.id.publish_hd, "field 'publishHd'");
    target.publishHd = finder.castView(view, R.id.publish_hd, "field 'publishHd'");
    view = finder.findRequiredView(source, R.id.publish_lm, "field 'publishLm'");
    target.publishLm = finder.castView(view, R.id.publish_lm, "field 'publishLm'");
    view = finder.findRequiredView(source, R.id.publish_hz, "field 'publishHz'");
    target.publishHz = finder.castView(view, R.id.publish_hz, "field 'publishHz'");
    view = finder.findRequiredView(source, R.id.publish_fw, "field 'publishFw'");
    target.publishFw = finder.castView(view, R.id.publish_fw, "field 'publishFw'");
  }

  @Override public void unbind(T target) {
    target.publishTitle = null;
    target.publishSq = null;
    target.publishHd = null;
    target.publishLm = null;
    target.publishHz = null;
    target.publishFw = null;
  }
}
