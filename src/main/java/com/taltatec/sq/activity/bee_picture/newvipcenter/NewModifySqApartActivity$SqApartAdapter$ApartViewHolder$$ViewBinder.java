/*
 * ButterKnife view binder for one identity row. bind finds the delete icon, name, price and row
 * container by id inside the row view and stores them in the holder, and unbind clears those four
 * fields.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewModifySqApartActivity$SqApartAdapter$ApartViewHolder$$ViewBinder<T extends NewModifySqApartActivity.SqApartAdapter.ApartViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder constructor, once per inflated row; a row
   * layout lacking any of these ids makes binding fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_vip_sel_item, "field 'll_vip_sel_item'");
    target.ll_vip_sel_item = finder.castView(view, R.id.ll_vip_sel_item, "field 'll_vip_sel_item'");
  }

  @Override public void unbind(T target) {
    target.ivDel = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ll_vip_sel_item = null;
  }
}
