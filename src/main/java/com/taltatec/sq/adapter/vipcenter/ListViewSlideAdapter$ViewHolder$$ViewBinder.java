/*
 * Fills a ListViewSlideAdapter.ViewHolder with the four views of one inflated row and clears them
 * again on unbind. Each view is looked up by resource id and cast to the type of its field. bind
 * must run before any of the holder's fields are read.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ListViewSlideAdapter$ViewHolder$$ViewBinder<T extends ListViewSlideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the row layout lacks this id, and the
    // quoted field name goes into its message, so every field set below is non-null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
    view = finder.findRequiredView(source, R.id.item_edit, "field 'itemEdit'");
    target.itemEdit = finder.castView(view, R.id.item_edit, "field 'itemEdit'");
  }

  /**
   * Nulls each field so the holder keeps no references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.rlTop = null;
    target.swiYesNo = null;
    target.itemEdit = null;
  }
}
