/*
 * Binds the fragment's lvGroup field to the ListView with id lv_group in the given source when
 * bound, and clears the field on unbind so no view reference outlives the layout.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class InnergroupFragment$$ViewBinder<T extends InnergroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lvGroup'");
    target.lvGroup = finder.castView(view, R.id.lv_group, "field 'lvGroup'");
  }

  @Override public void unbind(T target) {
    target.lvGroup = null;
  }
}
