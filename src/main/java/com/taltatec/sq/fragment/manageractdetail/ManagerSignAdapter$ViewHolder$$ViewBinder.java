/*
 * Binds the four views of one sign-in row to the holder's fields by view id and clears them again.
 * bind finds each required view in the given source and casts it to the field's type. unbind sets
 * every field back to null.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class ManagerSignAdapter$ViewHolder$$ViewBinder<T extends ManagerSignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing one of these ids fails at this point with
    // an error naming the field.
    view = finder.findRequiredView(source, R.id.cb_qiandao, "field 'cbQiandao'");
    target.cbQiandao = finder.castView(view, R.id.cb_qiandao, "field 'cbQiandao'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_qiandao_name, "field 'tvQiandaoName'");
    target.tvQiandaoName = finder.castView(view, R.id.tv_qiandao_name, "field 'tvQiandaoName'");
    view = finder.findRequiredView(source, R.id.tv_qiandao_status, "field 'tvQiandaoStatus'");
    target.tvQiandaoStatus = finder.castView(view, R.id.tv_qiandao_status, "field 'tvQiandaoStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.cbQiandao = null;
    target.ivIcon = null;
    target.tvQiandaoName = null;
    target.tvQiandaoStatus = null;
  }
}
