/*
 * Fills and clears the view fields of a notification row holder for ButterKnife: bind looks up
 * each of the seven widgets in the row by its layout id and stores it on the holder, and unbind
 * drops those references again.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewNotificationAdapter$ViewHolderNotify$$ViewBinder<T extends NewNotificationAdapter.ViewHolderNotify> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the id is absent from the
   * row, and castView converts the found view to the type the holder declares for that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.ivItemRedPoint = finder.castView(finder.findRequiredView(source, R.id.iv_item_red_point, "field 'ivItemRedPoint'"), R.id.iv_item_red_point, "field 'ivItemRedPoint'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvManagerName = finder.castView(finder.findRequiredView(source, R.id.tv_manager_name, "field 'tvManagerName'"), R.id.tv_manager_name, "field 'tvManagerName'");
    target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
    target.llVipAllItem = finder.castView(finder.findRequiredView(source, R.id.ll_vip_all_item, "field 'llVipAllItem'"), R.id.ll_vip_all_item, "field 'llVipAllItem'");
  }

  /**
   * Sets every bound field back to null.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.ivItemRedPoint = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvManagerName = null;
    target.tvDetail = null;
    target.llVipAllItem = null;
  }
}
