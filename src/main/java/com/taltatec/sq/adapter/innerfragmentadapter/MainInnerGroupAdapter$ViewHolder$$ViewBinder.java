/*
 * Attaches the four view fields of MainInnerGroupAdapter.ViewHolder by resource id. bind requires
 * each id under the source and casts the view to the field's type. unbind sets all four fields to
 * null.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainInnerGroupAdapter$ViewHolder$$ViewBinder<T extends MainInnerGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only feed the failure message raised when an id is absent or has the
   * wrong view type.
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
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.count = null;
    target.dynamic = null;
  }
}
