/*
 * Fills and clears the twelve view fields of CoopManagerMeJoinedAdapter.ViewHolder for
 * ButterKnife. bind looks up each view by resource id in the source row and casts it to the
 * field's type. unbind sets the same twelve fields to null. ButterKnife.bind in the holder's
 * constructor reaches this binder once per newly inflated item_inner_coop row.
 */
package com.taltatec.sq.adapter.coopmanager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopManagerMeJoinedAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.coopmanager.CoopManagerMeJoinedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");

    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");

    target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");

    // castView returns the view as the field's HexagonView type, so iv_small_icon in the layout
    // must be that widget or binding fails.
    target.ivSmallIcon = finder.castView(finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmallIcon'"), R.id.iv_small_icon, "field 'ivSmallIcon'");

    target.ivScan = finder.castView(finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");

    target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");

    target.ivCom = finder.castView(finder.findRequiredView(source, R.id.iv_com, "field 'ivCom'"), R.id.iv_com, "field 'ivCom'");

    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");

    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");

    target.llItemCoop = finder.castView(finder.findRequiredView(source, R.id.ll_item_coop, "field 'llItemCoop'"), R.id.ll_item_coop, "field 'llItemCoop'");
  }

  @Override
  public void unbind(final T target) {
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvName = null;
    target.llTop = null;
    target.tvProName = null;
    target.ivSmallIcon = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivCom = null;
    target.tvComment = null;
    target.tvTime = null;
    target.llItemCoop = null;
  }
}
