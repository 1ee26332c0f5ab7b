/*
 * Binds the three widgets of an association row, a HexagonView icon and two labels, to a
 * PromoteSpredViewHolder, and clears them again. bind finds and casts each id within source, and
 * unbind nulls the same three fields.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class PromoteSpreadSqAdapter$PromoteSpredViewHolder$$ViewBinder<T extends PromoteSpreadSqAdapter.PromoteSpredViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the quoted field, if the id is missing from the row or has another
   * view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvSqName = null;
    target.tvStatus = null;
  }
}
