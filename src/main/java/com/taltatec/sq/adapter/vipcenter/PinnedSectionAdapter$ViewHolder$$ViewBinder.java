/*
 * Fills a PinnedSectionAdapter.ViewHolder with the five views of one list row, each found by id
 * and cast to its field's type, and clears the fields on unbind. One holder serves both section
 * rows and member rows, so every id has to exist in the one row layout the adapter inflates.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class PinnedSectionAdapter$ViewHolder$$ViewBinder<T extends PinnedSectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    // The view with id iv_icon must be a HexagonView in this layout, matching the field's type, or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_item_content, "field 'llItemContent'");
    target.llItemContent = finder.castView(view, R.id.ll_item_content, "field 'llItemContent'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvSort = null;
    target.cbCheck = null;
    target.ivIcon = null;
    target.tvName = null;
    target.llItemContent = null;
  }
}
