/*
 * Binds the four annotated view fields of MyAssonActivity to views in the given source, looked up
 * by resource id. bind finds each required view and casts it to its field's type; ButterKnife
 * fails with an error naming the field if an id is absent. unbind sets the same four fields back
 * to null so the target stops holding those views.
 */
package com.taltatec.sq.activity.me.myasson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyAssonActivity$$ViewBinder<T extends MyAssonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tomy_sel, "field 'tomySel'");
    target.tomySel = finder.castView(view, R.id.tomy_sel, "field 'tomySel'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_my_asson, "field 'activityMyAsson'");
    target.activityMyAsson = finder.castView(view, R.id.activity_my_asson, "field 'activityMyAsson'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tomySel = null;
    target.mRecyclerView = null;
    target.activityMyAsson = null;
  }
}
