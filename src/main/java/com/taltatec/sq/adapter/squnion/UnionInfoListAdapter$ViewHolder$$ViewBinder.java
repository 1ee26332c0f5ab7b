/*
 * Attaches the text field and check box of UnionInfoListAdapter.ViewHolder by id, and clears both
 * on unbind.
 */
package com.taltatec.sq.adapter.squnion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionInfoListAdapter$ViewHolder$$ViewBinder<T extends UnionInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * tv_info_name is cast to EditText and cb_info to CheckBox, the types declared in the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tvInfoName'");
    target.tvInfoName = finder.castView(view, R.id.tv_info_name, "field 'tvInfoName'");
    view = finder.findRequiredView(source, R.id.cb_info, "field 'cbInfo'");
    target.cbInfo = finder.castView(view, R.id.cb_info, "field 'cbInfo'");
  }

  @Override public void unbind(T target) {
    target.tvInfoName = null;
    target.cbInfo = null;
  }
}
