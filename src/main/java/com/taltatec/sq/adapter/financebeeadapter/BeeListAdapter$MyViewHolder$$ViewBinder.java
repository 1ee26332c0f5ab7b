/*
 * Fills a BeeListAdapter.MyViewHolder with the record row's five views and clears them again. bind
 * finds each required view by id in source, fails with the quoted field name if it is missing, and
 * casts it to the field's type. unbind nulls the same five fields so the holder drops its view
 * references. The ButterKnife.bind call in MyViewHolder's constructor is what runs bind.
 */
package com.taltatec.sq.adapter.financebeeadapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BeeListAdapter$MyViewHolder$$ViewBinder<T extends BeeListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.llItemRecord = finder.castView(finder.findRequiredView(source, R.id.ll_item_record, "field 'llItemRecord'"), R.id.ll_item_record, "field 'llItemRecord'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.llItemRecord = null;
  }
}
