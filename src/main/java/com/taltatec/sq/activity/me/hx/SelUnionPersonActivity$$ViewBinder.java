/*
 * Connects the four view fields of a SelUnionPersonActivity to layout views by resource id, and
 * clears them again. bind does a required lookup and a cast for each field, and unbind nulls all
 * four.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelUnionPersonActivity$$ViewBinder<T extends SelUnionPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'");
    target.querySubmit = finder.castView(view, R.id.query_submit, "field 'querySubmit'");
    // The refreshLayout field is bound to the view with id refresh, so here the field name and the
    // id name differ.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.titleBar = null;
    target.querySubmit = null;
    target.refreshLayout = null;
  }
}
