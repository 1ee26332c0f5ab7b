/*
 * Looks up three views of a PromotionFragment by resource id, casts each to its field's type and
 * stores it on the target. unbind clears the same three fields so the fragment stops holding the
 * views.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PromotionFragment$$ViewBinder<T extends PromotionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so a layout without lv_data stops binding here.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  @Override public void unbind(T target) {
    target.lvData = null;
    target.refresh = null;
    target.ivNothing = null;
  }
}
