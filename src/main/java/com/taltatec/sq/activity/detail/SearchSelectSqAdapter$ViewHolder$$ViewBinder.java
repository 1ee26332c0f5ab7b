/*
 * Connects the seven views of one search-result row to a SearchSelectSqAdapter.ViewHolder through
 * ButterKnife. bind finds each id in the row view and casts it to the holder's field type, and
 * unbind nulls the same fields.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSelectSqAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.detail.SearchSelectSqAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a row layout that lacks one of these ids, or holds a different
   * widget type, fails with an exception naming the quoted field. The ViewHolder constructor
   * triggers this through ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.<ImageView>castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.<TextView>castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = finder.<TextView>castView(view, R.id.dynamic, "field 'dynamic'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.<CheckBox>castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.<RelativeLayout>castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.<LinearLayout>castView(view, R.id.ll_item, "field 'll_item'");
  }

  /**
   * Nulls the same seven fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.count = null;
    target.dynamic = null;
    target.cbCheck = null;
    target.rl_item = null;
    target.ll_item = null;
  }
}
