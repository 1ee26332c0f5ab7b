/*
 * Connects the remark screen's six annotated fields to views in its layout, and clears them again.
 * bind looks up each view by id in the given source through the ButterKnife finder and casts it to
 * the type of the field it fills. unbind sets the same six fields back to null, so the activity no
 * longer holds those views after it is unbound.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.DragGridView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class HxRemarkActivity$$ViewBinder<T extends HxRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source; the quoted field name is the
    // text ButterKnife puts into that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.addClick, "field 'addClick'");
    target.addClick = finder.castView(view, R.id.addClick, "field 'addClick'");
    view = finder.findRequiredView(source, R.id.noCardRemarkLayout, "field 'noCardRemarkLayout'");
    target.noCardRemarkLayout = finder.castView(view, R.id.noCardRemarkLayout, "field 'noCardRemarkLayout'");
    view = finder.findRequiredView(source, R.id.activity_hx_remark, "field 'activityHxRemark'");
    target.activityHxRemark = finder.castView(view, R.id.activity_hx_remark, "field 'activityHxRemark'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.name = null;
    target.dragGridView = null;
    target.addClick = null;
    target.noCardRemarkLayout = null;
    target.activityHxRemark = null;
  }
}
