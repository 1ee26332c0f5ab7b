/*
 * Connects DynamicFragment's nine view fields to views found by resource id in a given source, and
 * clears them again. bind must run before the fragment reads any of those fields. After unbind
 * every field is null, and the fragment's network callbacks test refresh for null before using it.
 */
package com.taltatec.sq.fragment.dongtaishare;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DynamicFragment$$ViewBinder<T extends com.taltatec.sq.fragment.dongtaishare.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the required view for an id, using the quoted field description when reporting
   * a problem, then casts it to the field's declared type. ivNothing is filled from
   * iv_nothing_dynamic, not from an id that matches its name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sq_hot, "field 'tvSqHot'");
    target.tvSqHot = finder.castView(view, R.id.tv_sq_hot, "field 'tvSqHot'");
    view = finder.findRequiredView(source, R.id.iv_tuijian, "field 'ivTuijian'");
    target.ivTuijian = finder.castView(view, R.id.iv_tuijian, "field 'ivTuijian'");
    view = finder.findRequiredView(source, R.id.ll_sq_hot, "field 'llSqHot'");
    target.llSqHot = finder.castView(view, R.id.ll_sq_hot, "field 'llSqHot'");
    view = finder.findRequiredView(source, R.id.tv_quanxian, "field 'tvQuanxian'");
    target.tvQuanxian = finder.castView(view, R.id.tv_quanxian, "field 'tvQuanxian'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.ll_quanxian, "field 'llQuanxian'");
    target.llQuanxian = finder.castView(view, R.id.ll_quanxian, "field 'llQuanxian'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing_dynamic, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing_dynamic, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls the same nine fields that bind set, dropping the fragment's references into the view
   * tree.
   */
  @Override public void unbind(T target) {
    target.tvSqHot = null;
    target.ivTuijian = null;
    target.llSqHot = null;
    target.tvQuanxian = null;
    target.ivType = null;
    target.llQuanxian = null;
    target.lvData = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}
