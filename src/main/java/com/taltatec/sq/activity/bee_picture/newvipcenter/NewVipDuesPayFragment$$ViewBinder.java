/*
 * Binds the fragment's list, pull-to-refresh layout and empty-state image from the inflated view
 * by resource id, and clears those three fields again on unbind.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class NewVipDuesPayFragment$$ViewBinder<T extends NewVipDuesPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
  }

  /**
   * Nulls every bound field, so the fragment's callbacks, which check these fields for null, skip
   * view updates once the views are gone.
   */
  @Override public void unbind(T target) {
    target.lvData = null;
    target.refresh = null;
    target.ivNoEmpty = null;
  }
}
