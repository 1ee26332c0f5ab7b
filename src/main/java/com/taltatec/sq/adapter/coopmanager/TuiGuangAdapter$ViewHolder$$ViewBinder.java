/*
 * Connects the five widget fields of the adapter's row holder to views in an inflated row and
 * releases them again: bind looks up each id as a required view and casts it to the field's
 * declared type, and unbind nulls the same five fields.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class TuiGuangAdapter$ViewHolder$$ViewBinder<T extends TuiGuangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife puts in its error if this id is missing
    // from the row.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = finder.castView(view, R.id.tv_free, "field 'tvFree'");
    view = finder.findRequiredView(source, R.id.btn_tixing, "field 'btnTixing'");
    target.btnTixing = finder.castView(view, R.id.btn_tixing, "field 'btnTixing'");
    view = finder.findRequiredView(source, R.id.tv_tongguo, "field 'tvTongguo'");
    target.tvTongguo = finder.castView(view, R.id.tv_tongguo, "field 'tvTongguo'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvFree = null;
    target.btnTixing = null;
    target.tvTongguo = null;
  }
}
