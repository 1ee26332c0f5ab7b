/*
 * Binds a list row's name editor and checkbox into the adapter's ViewHolder. The holder's
 * constructor runs this for every row the adapter inflates.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionSetActivity$InfoAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.squnion.UnionSetActivity.InfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tvInfoName'");
    target.tvInfoName = finder.castView(view, R.id.tv_info_name, "field 'tvInfoName'");
    view = finder.findRequiredView(source, R.id.cb_info, "field 'cbInfo'");
    target.cbInfo = finder.castView(view, R.id.cb_info, "field 'cbInfo'");
  }

  @Override
  public void unbind(T target) {
    target.tvInfoName = null;
    target.cbInfo = null;
  }
}
