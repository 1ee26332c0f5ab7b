/*
 * Connects each view field of the settings screen to its view in the inflated layout on bind, and
 * clears those fields on unbind. Each field is looked up by resource id, with a description string
 * used in error messages, then cast to the field's declared type. So bind must run after the
 * layout exists and before any field is used, and unbind leaves all twelve fields null.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Typed to the settings activity so that its package-visible view fields can be assigned directly,
 * with no reflection.
 */
public class SqSetActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.SqSetActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view by id and then casts
    // it to the target field's type, and the required lookup fails rather than leaving a field
    // null when the id is absent from the source.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // The cast target comes from the field's declared type, so iv_back is bound as whatever type
    // the activity declares for ivBack.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ll_finace_set, "field 'llFinaceSet'");
    target.llFinaceSet = finder.castView(view, R.id.ll_finace_set, "field 'llFinaceSet'");
    view = finder.findRequiredView(source, R.id.ll_sq_authorized, "field 'llSqAuthorized'");
    target.llSqAuthorized = finder.castView(view, R.id.ll_sq_authorized, "field 'llSqAuthorized'");
    view = finder.findRequiredView(source, R.id.ll_shouquan_manager, "field 'llShouquanManager'");
    target.llShouquanManager = finder.castView(view, R.id.ll_shouquan_manager, "field 'llShouquanManager'");
    view = finder.findRequiredView(source, R.id.ll_jigou_set, "field 'llJigouSet'");
    target.llJigouSet = finder.castView(view, R.id.ll_jigou_set, "field 'llJigouSet'");
    view = finder.findRequiredView(source, R.id.activity_sq_set, "field 'activitySqSet'");
    target.activitySqSet = finder.castView(view, R.id.activity_sq_set, "field 'activitySqSet'");
    view = finder.findRequiredView(source, R.id.ll_ziliao_set, "field 'llZiliaoSet'");
    target.llZiliaoSet = finder.castView(view, R.id.ll_ziliao_set, "field 'llZiliaoSet'");
    view = finder.findRequiredView(source, R.id.ll_transform_sq, "field 'llTransformSq'");
    target.llTransformSq = finder.castView(view, R.id.ll_transform_sq, "field 'llTransformSq'");
    view = finder.findRequiredView(source, R.id.ll_jiesan_sq, "field 'llJiesanSq'");
    target.llJiesanSq = finder.castView(view, R.id.ll_jiesan_sq, "field 'llJiesanSq'");
    view = finder.findRequiredView(source, R.id.tv_sq_status, "field 'tvSqStatus'");
    target.tvSqStatus = finder.castView(view, R.id.tv_sq_status, "field 'tvSqStatus'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llFinaceSet = null;
    target.llSqAuthorized = null;
    target.llShouquanManager = null;
    target.llJigouSet = null;
    target.activitySqSet = null;
    target.llZiliaoSet = null;
    target.llTransformSq = null;
    target.llJiesanSq = null;
    target.tvSqStatus = null;
  }
}
