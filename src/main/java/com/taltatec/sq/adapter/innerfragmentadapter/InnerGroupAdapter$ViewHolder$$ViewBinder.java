/*
 * Copies the nine views of one group list row into the fields of InnerGroupAdapter.ViewHolder, and
 * clears them again. bind finds each required view by resource id in the row and casts it to the
 * field's type. If a view is missing or has the wrong type, ButterKnife reports it with the quoted
 * field name. unbind sets the same nine fields back to null.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class InnerGroupAdapter$ViewHolder$$ViewBinder<T extends InnerGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from the ViewHolder constructor's ButterKnife.bind(this, view), where source is the
   * inflated item_inner_group row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");
    // Both buttons are cast to TextView, the type the holder declares, so these layout views must
    // be TextViews or subclasses of TextView.
    view = finder.findRequiredView(source, R.id.btn_add_gz, "field 'btn_AddGz'");
    target.btn_AddGz = finder.castView(view, R.id.btn_add_gz, "field 'btn_AddGz'");
    view = finder.findRequiredView(source, R.id.btn_gz_or_join, "field 'btn_Gz_or_Join'");
    target.btn_Gz_or_Join = finder.castView(view, R.id.btn_gz_or_join, "field 'btn_Gz_or_Join'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic'");
    target.ivDynamic = finder.castView(view, R.id.iv_dynamic, "field 'ivDynamic'");
    view = finder.findRequiredView(source, R.id.ll_dynamic, "field 'llDynamic'");
    target.llDynamic = finder.castView(view, R.id.ll_dynamic, "field 'llDynamic'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.count = null;
    target.dynamic = null;
    target.btn_AddGz = null;
    target.btn_Gz_or_Join = null;
    target.rl_item = null;
    target.ivDynamic = null;
    target.llDynamic = null;
  }
}
