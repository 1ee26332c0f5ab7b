/*
 * Binds the fragment's lvCoop field to the ListView with id lv_coop in the given source when
 * bound, and clears the field on unbind so no view reference outlives the layout.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HeZuoFragment$$ViewBinder<T extends HeZuoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coop, "field 'lvCoop'");
    target.lvCoop = finder.castView(view, R.id.lv_coop, "field 'lvCoop'");
  }

  @Override public void unbind(T target) {
    target.lvCoop = null;
  }
}
