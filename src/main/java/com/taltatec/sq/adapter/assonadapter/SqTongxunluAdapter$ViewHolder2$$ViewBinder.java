/*
 * Fills the five view fields of the contact row holder from an inflated row, and clears them all
 * again on unbind. Each field is found by id and cast to the field's declared type. Each lookup
 * gets a field description, so that a missing view can be reported by name.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class SqTongxunluAdapter$ViewHolder2$$ViewBinder<T extends SqTongxunluAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // Unbind sets every field filled in bind back to null, so the holder keeps no reference to the
    // row's views.
    target.ivIcon = null;
    target.tvName = null;
    target.btnAdd = null;
    target.tvPhone = null;
    target.llPhone = null;
  }
}
