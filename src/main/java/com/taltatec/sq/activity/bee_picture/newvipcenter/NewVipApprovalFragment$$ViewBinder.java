/*
 * Generated ButterKnife binder for the approval fragment: bind stores the list, the refresh layout
 * and the placeholder image found by id, and unbind sets all three to null. The fragment's null
 * checks on refresh in its network callbacks guard against replies that arrive after this unbind.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipApprovalFragment$$ViewBinder<T extends NewVipApprovalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  @Override
  public void unbind(T target) {
    target.lvData = null;
    target.refresh = null;
    target.ivNothing = null;
  }
}
