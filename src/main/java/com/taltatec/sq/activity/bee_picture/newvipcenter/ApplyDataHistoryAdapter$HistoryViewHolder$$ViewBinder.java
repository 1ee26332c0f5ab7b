/*
 * Fills the view fields of an ApplyDataHistoryAdapter.HistoryViewHolder from an inflated row and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor reaches bind, which
 * looks up six ids in source through the finder and casts each view to its field's declared type.
 * unbind sets the same six fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;

public class ApplyDataHistoryAdapter$HistoryViewHolder$$ViewBinder<T extends ApplyDataHistoryAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted field name only labels
    // that error.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.my_lv_data, "field 'myLvData'");
    target.myLvData = finder.castView(view, R.id.my_lv_data, "field 'myLvData'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.gv_show, "field 'gvShow'");
    target.gvShow = finder.castView(view, R.id.gv_show, "field 'gvShow'");
    view = finder.findRequiredView(source, R.id.ll_detai, "field 'llDetai'");
    target.llDetai = finder.castView(view, R.id.ll_detai, "field 'llDetai'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the holder's references to the row's views so they are no longer held through
    // it.
    target.tvTime = null;
    target.tvTypeName = null;
    target.myLvData = null;
    target.tvRemark = null;
    target.gvShow = null;
    target.llDetai = null;
  }
}
