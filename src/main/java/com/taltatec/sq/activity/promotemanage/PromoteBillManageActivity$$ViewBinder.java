/*
 * Connects the order-management screen to its layout by binding nine views by id. These are the
 * header views, the fragment container, the root layout and a radio group with three buttons. bind
 * fills the screen's fields and unbind sets them back to null.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

// Generated code from Butter Knife. Do not modify!
public class PromoteBillManageActivity$$ViewBinder<T extends PromoteBillManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type. A missing id or a type that
   * does not match fails at bind time, and the error names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.activity_promote_bill_manage, "field 'activityPromoteBillManage'");
    target.activityPromoteBillManage = finder.castView(view, R.id.activity_promote_bill_manage, "field 'activityPromoteBillManage'");
    // The three radio buttons are bound on their own, apart from the group that holds them.
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbOne'");
    target.rbOne = finder.castView(view, R.id.rb_one, "field 'rbOne'");
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo'");
    target.rbTwo = finder.castView(view, R.id.rb_two, "field 'rbTwo'");
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbThree'");
    target.rbThree = finder.castView(view, R.id.rb_three, "field 'rbThree'");
    // The screen's tab listener is registered on this group, so it must be bound before initData
    // runs.
    view = finder.findRequiredView(source, R.id.rg_select, "field 'rgSelect'");
    target.rgSelect = finder.castView(view, R.id.rg_select, "field 'rgSelect'");
  }

  /**
   * Nulling the fields lets the activity's views be released, but any later use of these fields
   * without a null check would fail.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.flContainer = null;
    target.activityPromoteBillManage = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rgSelect = null;
  }
}
