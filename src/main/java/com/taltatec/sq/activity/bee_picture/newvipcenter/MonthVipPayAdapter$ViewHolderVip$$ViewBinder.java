/*
 * Fills the five views of a ViewHolderVip from its row layout and clears them on unbind;
 * ButterKnife.bind in the holder's constructor triggers bind.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class MonthVipPayAdapter$ViewHolderVip$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.MonthVipPayAdapter.ViewHolderVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the row layout lacks the id. castView
    // fails if the view is not of the field's type, so ivIcon must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.<CircleImageView>castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.<TextView>castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.<TextView>castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Drops the holder's references to the row views.
    target.ivIcon = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvDepName = null;
    target.tvStatus = null;
  }
}
