/*
 * Fills the seven view fields of MonthVipNoPayAdapter.ViewHolderNoVip from an inflated row and
 * empties them again. bind looks up each id in source through the finder, which throws if an id is
 * absent. It casts each view to its field's type, so iv_icon must be a CircleImageView and cb_all
 * must be a CheckBox. unbind sets all seven fields to null so the holder no longer refers to the
 * row's views.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class MonthVipNoPayAdapter$ViewHolderNoVip$$ViewBinder<T extends MonthVipNoPayAdapter.ViewHolderNoVip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.tv_adjust, "field 'tvAdjust'");
    target.tvAdjust = finder.castView(view, R.id.tv_adjust, "field 'tvAdjust'");
    // cb_all is the row's selection box; the adapter mirrors its state into each item's check
    // flag.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvDepName = null;
    target.tvAdjust = null;
    target.cbAll = null;
    target.llAllItem = null;
  }
}
