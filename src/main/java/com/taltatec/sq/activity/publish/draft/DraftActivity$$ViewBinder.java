/*
 * Binds the three @Bind views of DraftActivity. bind looks each one up by its layout id in the
 * given source, casts it to the field's declared type and stores it on the target. The activity
 * must not read those fields before bind has run.
 */
package com.taltatec.sq.activity.publish.draft;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class DraftActivity$$ViewBinder<T extends DraftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_draft, "field 'activityDraft'");
    target.activityDraft = finder.castView(view, R.id.activity_draft, "field 'activityDraft'");
  }

  /**
   * Setting the same three fields back to null drops the activity's references to its views once
   * unbinding is done.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
    target.activityDraft = null;
  }
}
