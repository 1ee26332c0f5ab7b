/*
 * Copies the three views of a record-group row into the holder's fields, and clears them again.
 * ButterKnife calls bind when the holder is built. Each findRequiredView call throws, naming the
 * quoted field in its message, if the layout lacks that id.
 */
package com.taltatec.sq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;

public class AccountRecordAdapter$ViewHolder$$ViewBinder<T extends AccountRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.inner_listview, "field 'innerListview'");
    target.innerListview = finder.castView(view, R.id.inner_listview, "field 'innerListview'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views once the row is unbound.
    target.tvTitle = null;
    target.innerListview = null;
    target.ivNothing = null;
  }
}
