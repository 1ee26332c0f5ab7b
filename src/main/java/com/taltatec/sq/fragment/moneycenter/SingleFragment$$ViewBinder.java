/*
 * Attaches SingleFragment's six view fields to the views with matching ids in source, and clears
 * them again on unbind. Each lookup goes through findRequiredView, so a missing id fails the bind
 * with a message that names the field.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SingleFragment$$ViewBinder<T extends SingleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the field's declared type before it is assigned, so
   * a view of the wrong type fails here rather than later in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.level_sel, "field 'levelSel'");
    target.levelSel = finder.castView(view, R.id.level_sel, "field 'levelSel'");
    view = finder.findRequiredView(source, R.id.elevel_sel, "field 'elevelSel'");
    target.elevelSel = finder.castView(view, R.id.elevel_sel, "field 'elevelSel'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
  }

  /**
   * Nulling every bound field drops the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.myListView = null;
    target.levelSel = null;
    target.elevelSel = null;
    target.remark = null;
    target.submit = null;
    target.dragGridView = null;
  }
}
