/*
 * Wires the eight fields of UnionMePublishAdapter.ViewHolder to views with the same ids the join
 * list's holder uses, and releases them again. ButterKnife.bind in the holder constructor runs
 * bind. There, findRequiredView stops with the quoted field description if an id is absent, and
 * castView converts the view to the field's type.
 */
package com.taltatec.sq.adapter.squnion;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionMePublishAdapter$ViewHolder$$ViewBinder<T extends UnionMePublishAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivCoverBack = finder.castView(finder.findRequiredView(source, R.id.iv_cover_back, "field 'ivCoverBack'"), R.id.iv_cover_back, "field 'ivCoverBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvBuildTime = finder.castView(finder.findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'"), R.id.tv_build_time, "field 'tvBuildTime'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvJoinNum = finder.castView(finder.findRequiredView(source, R.id.tv_join_num, "field 'tvJoinNum'"), R.id.tv_join_num, "field 'tvJoinNum'");
    target.llAll = finder.castView(finder.findRequiredView(source, R.id.ll_all, "field 'llAll'"), R.id.ll_all, "field 'llAll'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets each field to null so the holder no longer keeps the row views alive; any later
    // call through a field throws NullPointerException.
    target.ivCoverBack = null;
    target.tvTitle = null;
    target.tvBuildTime = null;
    target.tvStatus = null;
    target.tvScan = null;
    target.tvComment = null;
    target.tvJoinNum = null;
    target.llAll = null;
  }
}
