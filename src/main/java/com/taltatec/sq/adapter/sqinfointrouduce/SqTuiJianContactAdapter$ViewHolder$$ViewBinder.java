/*
 * Binds the three views of a recommended-contact row (icon, name and invite button) into the
 * holder by their layout ids, and unbind clears them again.
 */
package com.taltatec.sq.adapter.sqinfointrouduce;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqTuiJianContactAdapter$ViewHolder$$ViewBinder<T extends SqTuiJianContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row, and the quoted field name
    // appears in the error message.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite'");
    target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.btnInvite = null;
  }
}
