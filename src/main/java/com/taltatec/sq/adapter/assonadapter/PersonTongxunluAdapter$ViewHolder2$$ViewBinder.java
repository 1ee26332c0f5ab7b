/*
 * Binds the five views of a PersonTongxunluAdapter.ViewHolder2 contact row by id: the circle icon,
 * the name, the add button, the phone label and the tappable phone area. A missing id throws with
 * the quoted field name. unbind nulls all five.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PersonTongxunluAdapter$ViewHolder2$$ViewBinder<T extends PersonTongxunluAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView assigns each found view to the type declared by the holder field, such as
    // CircleTextImageView for ivIcon.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field leaves the holder with no references to the row's views.
    target.ivIcon = null;
    target.tvName = null;
    target.btnAdd = null;
    target.tvPhone = null;
    target.llPhone = null;
  }
}
