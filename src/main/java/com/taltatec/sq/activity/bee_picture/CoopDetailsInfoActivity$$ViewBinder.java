/*
 * Binds the twelve views that CoopDetailsInfoActivity declares with @Bind, and clears them again,
 * following ButterKnife's ViewBinder contract. bind finds each id as a required view in the source
 * and casts it to the matching field's type, in the order the calls appear. unbind nulls the same
 * twelve fields. Until bind has run, and after unbind, every one of these fields is null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyGridView;

public class CoopDetailsInfoActivity$$ViewBinder<T extends CoopDetailsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.activity_coop_details_info, "field 'activityCoopDetailsInfo'");
    target.activityCoopDetailsInfo = finder.castView(view, R.id.activity_coop_details_info, "field 'activityCoopDetailsInfo'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.gd_view, "field 'gdView'");
    // For the casts to succeed, gd_view must be a MyGridView (or a subclass) and lv_data a
    // ListView.
    target.gdView = finder.castView(view, R.id.gd_view, "field 'gdView'");
  }

  @Override 
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvName = null;
    target.tvTypeName = null;
    target.imageView = null;
    target.rlDetail = null;
    target.lvData = null;
    target.tvStatus = null;
    target.activityCoopDetailsInfo = null;
    target.tvDetail = null;
    target.gdView = null;
  }
}
