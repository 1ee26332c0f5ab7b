/*
 * Looks up each view MainFragment needs in the given source by resource id, casts it to the
 * field's type and stores it on the target; unbind clears the same six fields. bind has to run
 * before the fragment touches these fields.
 */
package com.taltatec.sq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, and the quoted field description names the field in
    // the error reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.main_recyclerview, "field 'mainRecyclerview'");
    target.mainRecyclerview = finder.castView(view, R.id.main_recyclerview, "field 'mainRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation'");
    target.tvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rltop'");
    target.rltop = finder.castView(view, R.id.rl_top, "field 'rltop'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to views from a layout that is being torn down, so
    // they are not held past that point.
    target.mainRecyclerview = null;
    target.tvSelectLocation = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.rltop = null;
    target.refresh = null;
  }
}
