/*
 * Connects the three view fields of DeliveredOrderFragment to the views with matching ids in a
 * layout source, and clears them again on unbind.
 */
package com.taltatec.sq.activity.promotemanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class DeliveredOrderFragment$$ViewBinder<T extends DeliveredOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to its field's type. The quoted field name
   * labels the error if a lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_promote_list, "field 'rvPromoteList'");
    target.rvPromoteList = finder.castView(view, R.id.rv_promote_list, "field 'rvPromoteList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  /**
   * The fragment's network callbacks check these views for null because this method sets them to
   * null.
   */
  @Override public void unbind(T target) {
    target.rvPromoteList = null;
    target.refresh = null;
    target.ivNothing = null;
  }
}
