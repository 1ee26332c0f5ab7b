/*
 * Finds the three row views by id in the given source, stores them on a MyAdapter1 row holder and
 * clears them again in unbind; the holder's constructor binds it, once per inflated row.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class TianxieInfoActivity$MyAdapter1$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.TianxieInfoActivity.MyAdapter1.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // All three ids must exist in the row layout because findRequiredView fails otherwise, even
    // though each row shows only one of etValue and tvValue.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
    target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.etValue = null;
    target.tvValue = null;
  }
}
