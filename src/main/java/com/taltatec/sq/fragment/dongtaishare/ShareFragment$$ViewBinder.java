/*
 * Connects ShareFragment's two radio buttons, its radio group, list, empty-state image and refresh
 * layout to views found by id, and clears them on unbind. bind must run before the fragment reads
 * these fields; after unbind they are null.
 */
package com.taltatec.sq.fragment.dongtaishare;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ShareFragment$$ViewBinder<T extends com.taltatec.sq.fragment.dongtaishare.ShareFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field's type. ivNothing comes from iv_nothing_share,
   * while lvData and refresh use the same ids as the dynamic list's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'");
    target.rbAllSee = finder.castView(view, R.id.rb_all_see, "field 'rbAllSee'");
    view = finder.findRequiredView(source, R.id.rb_only_vip, "field 'rbOnlyVip'");
    target.rbOnlyVip = finder.castView(view, R.id.rb_only_vip, "field 'rbOnlyVip'");
    view = finder.findRequiredView(source, R.id.rg_select, "field 'rgSelect'");
    target.rgSelect = finder.castView(view, R.id.rg_select, "field 'rgSelect'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing_share, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing_share, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls all six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rbAllSee = null;
    target.rbOnlyVip = null;
    target.rgSelect = null;
    target.lvData = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}
