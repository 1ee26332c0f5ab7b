/*
 * Wires the forum fragment's seven view fields to views looked up by id in the given source, and
 * clears them again on teardown. bind must run before the fragment touches any of these fields.
 * findRequiredView fails on a missing id rather than leaving a field null, and castView converts
 * each view to the field's declared type.
 */
package com.taltatec.sq.fragment.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class LunTanFragment$$ViewBinder<T extends LunTanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne'");
    target.tvTypeOne = finder.castView(view, R.id.tv_type_one, "field 'tvTypeOne'");
    view = finder.findRequiredView(source, R.id.ll_type_one, "field 'llTypeOne'");
    target.llTypeOne = finder.castView(view, R.id.ll_type_one, "field 'llTypeOne'");
    view = finder.findRequiredView(source, R.id.type_two, "field 'typeTwo'");
    target.typeTwo = finder.castView(view, R.id.type_two, "field 'typeTwo'");
    view = finder.findRequiredView(source, R.id.ll_type_two, "field 'llTypeTwo'");
    target.llTypeTwo = finder.castView(view, R.id.ll_type_two, "field 'llTypeTwo'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the layout's views. Code that runs later must check for
    // null, as the fragment's network callbacks do with refresh.
    target.tvTypeOne = null;
    target.llTypeOne = null;
    target.typeTwo = null;
    target.llTypeTwo = null;
    target.lvShow = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}
