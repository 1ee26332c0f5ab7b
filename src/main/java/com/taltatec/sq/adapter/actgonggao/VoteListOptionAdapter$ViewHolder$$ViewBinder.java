/*
 * Binds the note field, picture icon and delete icon of a VoteListOptionAdapter.ViewHolder by id,
 * and unbind nulls all three. Each lookup is required and typed, so the option row layout must
 * hold all three ids.
 */
package com.taltatec.sq.adapter.actgonggao;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VoteListOptionAdapter$ViewHolder$$ViewBinder<T extends VoteListOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_Del'");
    target.iv_Del = finder.castView(view, R.id.iv_del, "field 'iv_Del'");
  }

  @Override public void unbind(T target) {
    target.etNote = null;
    target.ivPic = null;
    target.iv_Del = null;
  }
}
