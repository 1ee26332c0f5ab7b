/*
 * Binds the single check box of PersonalVipDataAdapter's add tile to its field by id, failing if
 * the id is missing or not a CheckBox, and clears the field on unbind.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;

import com.taltatec.sq.R;

public class PersonalVipDataAdapter$AddViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.newsq.PersonalVipDataAdapter.AddViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_item, "field 'cbItem'");
    target.cbItem = finder.castView(view, R.id.cb_item, "field 'cbItem'");
  }

  @Override public void unbind(T target) {
    target.cbItem = null;
  }
}
