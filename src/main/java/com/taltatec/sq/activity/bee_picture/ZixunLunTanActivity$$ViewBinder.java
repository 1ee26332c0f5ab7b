/*
 * Attaches ZixunLunTanActivity's five view fields to its layout and releases them again. bind
 * looks each one up by id in source and assigns it to the target; the tab_type_one id fills the
 * tabType field. unbind sets all five fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.taltatec.sq.R;

public class ZixunLunTanActivity$$ViewBinder<T extends ZixunLunTanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // castView checks the found view against the field's declared type, here SegmentTabLayout. On
    // a mismatch it throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.tab_type_one, "field 'tabType'");
    target.tabType = finder.castView(view, R.id.tab_type_one, "field 'tabType'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.fl_type, "field 'flType'");
    target.flType = finder.castView(view, R.id.fl_type, "field 'flType'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tabType = null;
    target.ivEdit = null;
    target.ivSearch = null;
    target.flType = null;
  }
}
