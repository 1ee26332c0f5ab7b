/*
 * Connects the views of BasicSqActivity's layout to its fields and releases them again, following
 * ButterKnife's ViewBinder contract. bind works through fourteen ids in turn: it finds each one as
 * a required view in the source and casts it to the type of the matching target field. unbind sets
 * the same fourteen fields back to null. Until bind has run, and again after unbind, every one of
 * these fields is null, so the activity must not read them outside that window.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BasicSqActivity$$ViewBinder<T extends BasicSqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts to the declared field type. ivBack is declared as a TextView in the
    // activity, so the view with id iv_back must be a TextView or a subclass for this cast to
    // succeed.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_edit, "field 'etEdit'");
    target.etEdit = finder.castView(view, R.id.et_edit, "field 'etEdit'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.tv_sq_num, "field 'tvSqNum'");
    target.tvSqNum = finder.castView(view, R.id.tv_sq_num, "field 'tvSqNum'");
    view = finder.findRequiredView(source, R.id.tv_sq_type, "field 'tvSqType'");
    target.tvSqType = finder.castView(view, R.id.tv_sq_type, "field 'tvSqType'");
    view = finder.findRequiredView(source, R.id.tv_sq_addr, "field 'tvSqAddr'");
    target.tvSqAddr = finder.castView(view, R.id.tv_sq_addr, "field 'tvSqAddr'");
    view = finder.findRequiredView(source, R.id.iv_sq_logo, "field 'ivSqLogo'");
    target.ivSqLogo = finder.castView(view, R.id.iv_sq_logo, "field 'ivSqLogo'");
    view = finder.findRequiredView(source, R.id.tv_sq_jianjie, "field 'tvSqJianjie'");
    target.tvSqJianjie = finder.castView(view, R.id.tv_sq_jianjie, "field 'tvSqJianjie'");
    view = finder.findRequiredView(source, R.id.tv_sq_character, "field 'tvSqCharacter'");
    target.tvSqCharacter = finder.castView(view, R.id.tv_sq_character, "field 'tvSqCharacter'");
    view = finder.findRequiredView(source, R.id.tv_join_way, "field 'tvJoinWay'");
    target.tvJoinWay = finder.castView(view, R.id.tv_join_way, "field 'tvJoinWay'");
    view = finder.findRequiredView(source, R.id.tv_open_zhaomu, "field 'tvOpenZhaomu'");
    target.tvOpenZhaomu = finder.castView(view, R.id.tv_open_zhaomu, "field 'tvOpenZhaomu'");
    view = finder.findRequiredView(source, R.id.tv_add_union, "field 'tvAddUnion'");
    target.tvAddUnion = finder.castView(view, R.id.tv_add_union, "field 'tvAddUnion'");
    view = finder.findRequiredView(source, R.id.activity_basic_sq, "field 'activityBasicSq'");
    target.activityBasicSq = finder.castView(view, R.id.activity_basic_sq, "field 'activityBasicSq'");
  }

  @Override 
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etEdit = null;
    target.tvSqName = null;
    target.tvSqNum = null;
    target.tvSqType = null;
    target.tvSqAddr = null;
    target.ivSqLogo = null;
    target.tvSqJianjie = null;
    target.tvSqCharacter = null;
    target.tvJoinWay = null;
    target.tvOpenZhaomu = null;
    target.tvAddUnion = null;
    target.activityBasicSq = null;
  }
}
