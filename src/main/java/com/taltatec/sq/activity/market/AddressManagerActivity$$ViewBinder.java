/*
 * Copies the five views of the address-list screen into the activity's fields and clears them
 * again. bind looks up each view by id with findRequiredView, which fails with an error naming the
 * field when the layout lacks that id. castView then turns the view into the field's declared
 * type. unbind sets the same five fields back to null, so the activity no longer holds the views.
 */
package com.taltatec.sq.activity.market;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AddressManagerActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.create_address, "field 'createAddress'");
    target.createAddress = finder.castView(view, R.id.create_address, "field 'createAddress'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
  }

  /**
   * Must null exactly the fields that bind sets, so a field added to one method needs adding to
   * the other as well.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
    target.empty = null;
    target.createAddress = null;
    target.query = null;
  }
}
