/*
 * Connects the seven view fields of SqSetManageActivity to views in its layout and later releases
 * them. bind finds each id in the source, casts the view to the field's declared type and stores
 * it on the target. unbind sets the same seven fields back to null, so bind must run before the
 * activity touches any of them.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;

public class SqSetManageActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.SqSetManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails on a type
    // mismatch; both use the quoted field text to name the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    view = finder.findRequiredView(source, R.id.activity_sq_set_manage, "field 'activitySqSetManage'");
    target.activitySqSetManage = finder.castView(view, R.id.activity_sq_set_manage, "field 'activitySqSetManage'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity sees null in these fields, which is what refreshAdapter's
    // mRecyclerView check guards against.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvNum = null;
    target.mRecyclerView = null;
    target.tvSet = null;
    target.activitySqSetManage = null;
  }
}
