/*
 * Connects each view field of DynamicPublishActivity to its view in the layout, and clears those
 * fields again later. bind looks up each id from the source through the Finder, requires the view
 * to be there and casts it to the field's declared type. unbind sets the same seventeen fields
 * back to null. bind must run before the activity reads any of these fields, and after unbind they
 * are null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T is bounded by DynamicPublishActivity, so this binder writes straight into that class's
 * package-visible fields and also accepts any subclass.
 */
public class DynamicPublishActivity$$ViewBinder<T extends DynamicPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.et_author, "field 'etAuthor'");
    target.etAuthor = finder.castView(view, R.id.et_author, "field 'etAuthor'");
    view = finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
    target.etTheme = finder.castView(view, R.id.et_theme, "field 'etTheme'");
    view = finder.findRequiredView(source, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
    target.ivAddCoverPic = finder.castView(view, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    view = finder.findRequiredView(source, R.id.activity_dynamic_publish, "field 'activityDynamicPublish'");
    target.activityDynamicPublish = finder.castView(view, R.id.activity_dynamic_publish, "field 'activityDynamicPublish'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    // The id tv_zixun_detail and the field tvDynamicDetail have different names, and the
    // description string follows the field.
    view = finder.findRequiredView(source, R.id.tv_zixun_detail, "field 'tvDynamicDetail'");
    target.tvDynamicDetail = finder.castView(view, R.id.tv_zixun_detail, "field 'tvDynamicDetail'");
    view = finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'");
    target.rbAllSee = finder.castView(view, R.id.rb_all_see, "field 'rbAllSee'");
    view = finder.findRequiredView(source, R.id.rb_vip_see, "field 'rbVipSee'");
    target.rbVipSee = finder.castView(view, R.id.rb_vip_see, "field 'rbVipSee'");
    view = finder.findRequiredView(source, R.id.rg_see_type, "field 'rgSeeType'");
    target.rgSeeType = finder.castView(view, R.id.rg_see_type, "field 'rgSeeType'");
    view = finder.findRequiredView(source, R.id.sc_parent, "field 'scParent'");
    target.scParent = finder.castView(view, R.id.sc_parent, "field 'scParent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvSort = null;
    target.etAuthor = null;
    target.etTheme = null;
    target.ivAddCoverPic = null;
    target.ivCover = null;
    target.btnPublish = null;
    target.activityDynamicPublish = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.tvDynamicDetail = null;
    target.rbAllSee = null;
    target.rbVipSee = null;
    target.rgSeeType = null;
    target.scParent = null;
  }
}
