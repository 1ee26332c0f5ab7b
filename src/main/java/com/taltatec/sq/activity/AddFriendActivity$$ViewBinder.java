package com.taltatec.sq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Binds the four view fields of AddFriendActivity by id.
 */
public class AddFriendActivity$$ViewBinder<T extends com.taltatec.sq.activity.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so each of these views must exist in the
    // inflated layout.
    target.etSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.ivClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
    target.titleBar = (EaseTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.mRecyclerView = (SwipeRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'"), R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Because these fields are cleared here, refreshFriendList checks mRecyclerView for null.
    target.etSearch = null;
    target.ivClear = null;
    target.titleBar = null;
    target.mRecyclerView = null;
  }
}
