/*
 * Fills the view fields of an ActBaomingActivity from its layout and releases them. bind finds
 * each of the six views by id in the source and casts it to the type of the matching field; unbind
 * sets the same six fields to null.
 */
package com.taltatec.sq.activity.sqdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActBaomingActivity$$ViewBinder<T extends ActBaomingActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * A missing id makes findRequiredView fail with a message naming the field, so the layout must
   * contain all six views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // Reused for each lookup before the cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.btn_sure_submit, "field 'btnSureSubmit'");
    target.btnSureSubmit = finder.castView(view, R.id.btn_sure_submit, "field 'btnSureSubmit'");
    view = finder.findRequiredView(source, R.id.activity_act_baoming, "field 'activityActBaoming'");
    target.activityActBaoming = finder.castView(view, R.id.activity_act_baoming, "field 'activityActBaoming'");
  }

  /**
   * Must null the same fields bind assigned, keeping the two methods in step.
   */
  @Override public void unbind(T target)
  {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvShow = null;
    target.btnSureSubmit = null;
    target.activityActBaoming = null;
  }
}
