/*
 * Attaches the eleven view fields of a MainInnerCoopAdapter.ViewHolder to the views inside a row,
 * and detaches them again. bind takes each id through the supplied finder in two steps.
 * findRequiredView locates the view under the source, and castView converts it to the field's
 * declared type before the assignment. unbind sets the same eleven fields back to null, so the
 * holder no longer points at the row's views.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainInnerCoopAdapter$ViewHolder$$ViewBinder<T extends MainInnerCoopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field. The quoted description names that field in the failure
   * message if the id is missing from the row or the view has another type. Because every lookup
   * is required, a layout that lacks any of these ids fails here, when the ViewHolder is
   * constructed, not later when getView touches the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmall'");
    target.ivSmall = finder.castView(view, R.id.iv_small_icon, "field 'ivSmall'");
    view = finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'");
    target.ivPostPic = finder.castView(view, R.id.iv_post_pic, "field 'ivPostPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.castView(view, R.id.tv_pro_name, "field 'tvProName'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.iv_com, "field 'ivCom'");
    target.ivCom = finder.castView(view, R.id.iv_com, "field 'ivCom'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Only the holder's references are cleared. The views themselves are left untouched and stay
   * attached to their row.
   */
  @Override public void unbind(T target) {
    target.ivSmall = null;
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvName = null;
    target.llTop = null;
    target.tvProName = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivCom = null;
    target.tvComment = null;
    target.tvTime = null;
  }
}
