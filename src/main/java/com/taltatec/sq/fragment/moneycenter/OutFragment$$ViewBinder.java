/*
 * Copies four required views from the layout into the fragment's fields in bind and clears the
 * same four fields in unbind; each lookup fails with its field description when the id is missing
 * from the layout.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class OutFragment$$ViewBinder<T extends com.taltatec.sq.fragment.moneycenter.OutFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.button_1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button_1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button_2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button_2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.tomy_sel, "field 'tomySel'");
    target.tomySel = finder.castView(view, R.id.tomy_sel, "field 'tomySel'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {

    // After unbind, the fragment's null checks on its list view see null and skip their work.
    target.button1 = null;
    target.button2 = null;
    target.tomySel = null;
    target.mRecyclerView = null;
  }
}
