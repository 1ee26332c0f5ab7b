/*
 * Connects WaitPayActivity's six view fields to the views of its inflated layout and later
 * releases them. bind resolves each field by resource id from source and stores it on the target.
 * unbind clears the same six fields so the activity no longer holds its views after teardown.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class WaitPayActivity$$ViewBinder<T extends WaitPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id. castView throws when the view
    // is not of the field's declared type. Either error message includes the quoted field name.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.activity_wait_pay, "field 'activityWaitPay'");
    target.activityWaitPay = finder.castView(view, R.id.activity_wait_pay, "field 'activityWaitPay'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvTips = null;
    target.btnPay = null;
    target.activityWaitPay = null;
  }
}
