/*
 * Binds the intro row's name text, delete button and swipe-menu layout to the holder by id,
 * reporting the quoted field name when an id is missing, and sets all three fields back to null on
 * unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqIntroAdapter$ViewHolder2$$ViewBinder<T extends SqIntroAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_del, "field 'itemDel'");
    target.itemDel = finder.castView(view, R.id.item_del, "field 'itemDel'");
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.itemDel = null;
    target.swiYesNo = null;
  }
}
