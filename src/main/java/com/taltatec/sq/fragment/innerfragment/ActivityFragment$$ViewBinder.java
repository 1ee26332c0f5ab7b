/*
 * Binds the fragment's lvActivity field to the ListView with id lv_activity in the given source
 * when bound, and sets the field back to null on unbind so the fragment holds no view.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'lvActivity'");
    target.lvActivity = finder.castView(view, R.id.lv_activity, "field 'lvActivity'");
  }

  @Override public void unbind(T target) {
    target.lvActivity = null;
  }
}
