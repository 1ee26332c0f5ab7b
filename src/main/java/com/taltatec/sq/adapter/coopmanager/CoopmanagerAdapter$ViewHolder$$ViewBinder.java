/*
 * Fills the ten view fields of the approval-row holder used by CoopmanagerAdapter. bind resolves
 * each id against the source view, checks it against the field's declared type (ImageView,
 * TextView or LinearLayout) and assigns it. unbind sets every one of those fields back to null.
 * The ids and field names here must match the @Bind annotations on CoopmanagerAdapter.ViewHolder.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopmanagerAdapter$ViewHolder$$ViewBinder<T extends CoopmanagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView fails with the quoted field name when
   * the row layout lacks the id, and castView fails the same way when the view is of the wrong
   * class. A layout change therefore shows up at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_act_shenpi_name, "field 'tvActShenpiName'");
    target.tvActShenpiName = finder.castView(view, R.id.tv_act_shenpi_name, "field 'tvActShenpiName'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.ll_center, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.tv_publish_person, "field 'tvPublishPerson'");
    target.tvPublishPerson = finder.castView(view, R.id.tv_publish_person, "field 'tvPublishPerson'");
    view = finder.findRequiredView(source, R.id.ll_act_item, "field 'llActItem'");
    target.llActItem = finder.castView(view, R.id.ll_act_item, "field 'llActItem'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_shenhenpi_status, "field 'tvShenhenpiStatus'");
    target.tvShenhenpiStatus = finder.castView(view, R.id.tv_shenhenpi_status, "field 'tvShenhenpiStatus'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = finder.castView(view, R.id.iv_red_point, "field 'ivRedPoint'");
    view = finder.findRequiredView(source, R.id.ll_item_shenpi, "field 'llItemShenpi'");
    target.llItemShenpi = finder.castView(view, R.id.ll_item_shenpi, "field 'llItemShenpi'");
  }

  /**
   * Clearing the fields means the holder no longer points at the row views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvActShenpiName = null;
    target.tvTypeName = null;
    target.llCenter = null;
    target.tvPublishPerson = null;
    target.llActItem = null;
    target.tvTime = null;
    target.tvShenhenpiStatus = null;
    target.ivRedPoint = null;
    target.llItemShenpi = null;
  }
}
