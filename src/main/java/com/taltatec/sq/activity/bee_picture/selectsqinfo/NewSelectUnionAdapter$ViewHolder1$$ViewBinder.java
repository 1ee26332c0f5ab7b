package com.taltatec.sq.activity.bee_picture.selectsqinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class NewSelectUnionAdapter$ViewHolder1$$ViewBinder<T extends NewSelectUnionAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from item_sq_fengwo_layout or has a different
   * type, ButterKnife throws an error that names the quoted field. The order of the lookups does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = (TextView) finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = (View) finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = (TextView) finder.castView(view, R.id.count, "field 'count'");
    view = (View) finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = (TextView) finder.castView(view, R.id.dynamic, "field 'dynamic'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (HexagonView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.ll_item_sq, "field 'llItemSq'");
    target.llItemSq = (LinearLayout) finder.castView(view, R.id.ll_item_sq, "field 'llItemSq'");
  }

  /**
   * Drops all six view references so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSqName = null;
    target.count = null;
    target.dynamic = null;
    target.ivIcon = null;
    target.llItemSq = null;
  }
}
