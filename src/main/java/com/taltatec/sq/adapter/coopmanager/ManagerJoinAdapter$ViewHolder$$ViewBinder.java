/*
 * Fills the five view fields of ManagerJoinAdapter's row holder, including a HexagonView icon, by
 * looking up each id in the source view and casting it to the field's type. unbind nulls the same
 * five fields.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class ManagerJoinAdapter$ViewHolder$$ViewBinder<T extends ManagerJoinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class fails here, and the error message names the field.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = finder.castView(view, R.id.tv_free, "field 'tvFree'");
    view = finder.findRequiredView(source, R.id.tv_beeno, "field 'tvBeeno'");
    target.tvBeeno = finder.castView(view, R.id.tv_beeno, "field 'tvBeeno'");
    // The ll_item view goes into the field linearLayout; the quoted name must match the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_item, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvFree = null;
    target.tvBeeno = null;
    target.linearLayout = null;
  }
}
