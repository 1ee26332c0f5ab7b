/*
 * Binds the views of SqAuthSucessPageActivity's layout to the activity's fields by resource id and
 * nulls those fields on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqAuthSucessPageActivity$$ViewBinder<T extends SqAuthSucessPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast. A missing id or a view of the wrong type fails with a
   * message that names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.activity_sq_auth_sucess_page, "field 'activitySqAuthSucessPage'");
    target.activitySqAuthSucessPage = finder.castView(view, R.id.activity_sq_auth_sucess_page, "field 'activitySqAuthSucessPage'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.btnOk = null;
    target.activitySqAuthSucessPage = null;
  }
}
