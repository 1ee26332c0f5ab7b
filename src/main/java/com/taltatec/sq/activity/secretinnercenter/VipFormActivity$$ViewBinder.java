/*
 * Binds the four view fields of VipFormActivity (the list, root layout, search box and clear
 * icon). Each id is found in the source, cast to the field's type and stored on the target. unbind
 * nulls the same four fields.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipFormActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.VipFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field text naming the field in the
    // error.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_vip_form, "field 'activityVipForm'");
    target.activityVipForm = finder.castView(view, R.id.activity_vip_form, "field 'activityVipForm'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.activityVipForm = null;
    target.etSearch = null;
    target.ivClear = null;
  }
}
