/*
 * Wires the four view fields of UnionListAdapter.MyViewHolder to views found by id in its item
 * view, failing on any missing id. unbind nulls the same four fields.
 */
package com.taltatec.sq.adapter.mainsixpicture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Runs through ButterKnife.bind in the holder constructor, so the fields are set before
 * onBindViewHolder reads them.
 */
public class UnionListAdapter$MyViewHolder$$ViewBinder<T extends UnionListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvStatus = null;
  }
}
