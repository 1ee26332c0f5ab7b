/*
 * Binds the activity-management screen's views into an ActManagerActivity's fields and releases
 * them again. bind looks up ten view ids, including the two tab radio buttons, their group, the
 * list and its refresh layout. Each view is cast to its field's type and stored in the matching
 * field. unbind sets those same ten fields back to null. Each lookup carries a description naming
 * its field, so a failed lookup or cast can say which field it was for.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class ActManagerActivity$$ViewBinder<T extends ActManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory. castView converts to the declared field type, so
   * iv_back arrives as a TextView because the activity declares ivBack as one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rb_act_manager, "field 'rbActManager'");
    target.rbActManager = finder.castView(view, R.id.rb_act_manager, "field 'rbActManager'");
    view = finder.findRequiredView(source, R.id.rb_act_shenpi, "field 'rbActShenpi'");
    target.rbActShenpi = finder.castView(view, R.id.rb_act_shenpi, "field 'rbActShenpi'");
    view = finder.findRequiredView(source, R.id.rg_act, "field 'rgAct'");
    target.rgAct = finder.castView(view, R.id.rg_act, "field 'rgAct'");
    view = finder.findRequiredView(source, R.id.lv_act, "field 'lvAct'");
    target.lvAct = finder.castView(view, R.id.lv_act, "field 'lvAct'");
    view = finder.findRequiredView(source, R.id.activity_act_manager, "field 'activityActManager'");
    target.activityActManager = finder.castView(view, R.id.activity_act_manager, "field 'activityActManager'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears exactly the fields that bind set. ActManagerActivity checks refresh for null in its
   * response callbacks because of this.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rbActManager = null;
    target.rbActShenpi = null;
    target.rgAct = null;
    target.lvAct = null;
    target.activityActManager = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}
