/*
 * Fills PublishLmActivity's six @Bind fields from its layout: bind finds each id in source, casts
 * the view to the field type and assigns it, and unbind sets the same fields back to null.
 */
package com.taltatec.sq.activity.publish;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PublishLmActivity$$ViewBinder<T extends PublishLmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field name, so
    // activity_published_lm must contain all six views, including hint_title.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.hintTitle = finder.castView(finder.findRequiredView(source, R.id.hint_title, "field 'hintTitle'"), R.id.hint_title, "field 'hintTitle'");
    target.hint = finder.castView(finder.findRequiredView(source, R.id.hint, "field 'hint'"), R.id.hint, "field 'hint'");
    target.manager = finder.castView(finder.findRequiredView(source, R.id.manager, "field 'manager'"), R.id.manager, "field 'manager'");
    target.continu = finder.castView(finder.findRequiredView(source, R.id.continu, "field 'continu'"), R.id.continu, "field 'continu'");
    target.activityPublishFinish = finder.castView(finder.findRequiredView(source, R.id.activity_publish_finish, "field 'activityPublishFinish'"), R.id.activity_publish_finish, "field 'activityPublishFinish'");
  }

  /**
   * After unbinding, reads of these fields return null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hintTitle = null;
    target.hint = null;
    target.manager = null;
    target.continu = null;
    target.activityPublishFinish = null;
  }
}
