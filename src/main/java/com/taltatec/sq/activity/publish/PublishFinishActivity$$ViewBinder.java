/*
 * Connects PublishFinishActivity's @Bind fields to its layout: bind looks up each id in source
 * through the Finder, casts the view to the field's declared type and stores it on the target, and
 * unbind clears the same six fields.
 */
package com.taltatec.sq.activity.publish;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class PublishFinishActivity$$ViewBinder<T extends PublishFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // listed view must exist in the layout before the activity can use these fields.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.manager = finder.castView(finder.findRequiredView(source, R.id.manager, "field 'manager'"), R.id.manager, "field 'manager'");
    target.continu = finder.castView(finder.findRequiredView(source, R.id.continu, "field 'continu'"), R.id.continu, "field 'continu'");
    target.activityPublishFinish = finder.castView(finder.findRequiredView(source, R.id.activity_publish_finish, "field 'activityPublishFinish'"), R.id.activity_publish_finish, "field 'activityPublishFinish'");
    target.hint = finder.castView(finder.findRequiredView(source, R.id.hint, "field 'hint'"), R.id.hint, "field 'hint'");
    target.gridview = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
  }

  /**
   * Once unbound, code that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.manager = null;
    target.continu = null;
    target.activityPublishFinish = null;
    target.hint = null;
    target.gridview = null;
  }
}
