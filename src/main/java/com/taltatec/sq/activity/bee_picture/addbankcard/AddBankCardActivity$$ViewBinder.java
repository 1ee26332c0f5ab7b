/*
 * Binds the views of AddBankCardActivity with ButterKnife. bind looks up each required view by its
 * resource id in the source and casts it into the matching package-visible field of the target.
 * unbind later sets those same five fields back to null. bind must run before the activity touches
 * any bound field. findRequiredView fails with an error that quotes the field description when an
 * id is missing from the layout.
 */
package com.taltatec.sq.activity.bee_picture.addbankcard;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AddBankCardActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.addbankcard.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.add_viewpager, "field 'addViewpager'");
    target.addViewpager = finder.castView(view, R.id.add_viewpager, "field 'addViewpager'");
    view = finder.findRequiredView(source, R.id.activity_add_bank_card, "field 'activityAddBankCard'");
    target.activityAddBankCard = finder.castView(view, R.id.activity_add_bank_card, "field 'activityAddBankCard'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clearing every field that bind set means the activity no longer holds references to the views
   * once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.addViewpager = null;
    target.activityAddBankCard = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
