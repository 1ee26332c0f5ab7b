/*
 * Fills and clears the view fields of CoopManagerActSerAdapter.ViewHolder for ButterKnife. bind
 * looks up each of the nine views by resource id inside the source row and stores it in the
 * holder, cast to that field's type. unbind sets the same nine fields back to null.
 * ButterKnife.bind in the holder's constructor leads here, so a missing id or a wrong widget type
 * fails when the row is first inflated, not when getView later uses the field.
 */
package com.taltatec.sq.adapter.coopmanager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopManagerActSerAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.coopmanager.CoopManagerActSerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");

    target.tvActName = finder.castView(finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'"), R.id.tv_act_name, "field 'tvActName'");

    target.tvTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");

    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");

    target.llCenter = finder.castView(finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'"), R.id.ll_center, "field 'llCenter'");

    target.tvJoinedNum = finder.castView(finder.findRequiredView(source, R.id.tv_joined_num, "field 'tvJoinedNum'"), R.id.tv_joined_num, "field 'tvJoinedNum'");

    target.llActitem = finder.castView(finder.findRequiredView(source, R.id.ll_act_item, "field 'llActitem'"), R.id.ll_act_item, "field 'llActitem'");

    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");

    target.btnManager = finder.castView(finder.findRequiredView(source, R.id.btn_manager, "field 'btnManager'"), R.id.btn_manager, "field 'btnManager'");
  }

  @Override
  public void unbind(final T target) {
    target.ivIcon = null;
    target.tvActName = null;
    target.tvTypeName = null;
    target.tvStatus = null;
    target.llCenter = null;
    target.tvJoinedNum = null;
    target.llActitem = null;
    target.tvTime = null;
    target.btnManager = null;
  }
}
