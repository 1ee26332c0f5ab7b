/*
 * Fills the thirteen view fields of ActserviceListAdapter.MyViewHolder from a row view and clears
 * them again. bind resolves each id under the source with findRequiredView. castView with an
 * explicit type argument then turns the view into the ImageView, TextView, LinearLayout,
 * HexagonView or CircleImageView that the field needs. unbind sets all thirteen fields to null.
 */
package com.taltatec.sq.adapter.mainsixpicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

public class ActserviceListAdapter$MyViewHolder$$ViewBinder<T extends ActserviceListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both avatar views are required here, the one at iv_small_icon and the one at iv_circle_icon.
   * The adapter shows one and hides the other on each bind, so the layout must hold both even
   * though only one is visible per row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'");
    target.ivPostPic = finder.<ImageView>castView(view, R.id.iv_post_pic, "field 'ivPostPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.<LinearLayout>castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.<TextView>castView(view, R.id.tv_pro_name, "field 'tvProName'");
    // In this holder iv_small_icon is cast to HexagonView. The id in item_act_server_layout must
    // therefore be that view type, or castView fails for 'ivSmallIcon'.
    view = finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmallIcon'");
    target.ivSmallIcon = finder.<HexagonView>castView(view, R.id.iv_small_icon, "field 'ivSmallIcon'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.<ImageView>castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.<TextView>castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.iv_com, "field 'ivCom'");
    target.ivCom = finder.<ImageView>castView(view, R.id.iv_com, "field 'ivCom'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.<TextView>castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_supply, "field 'tvSupply'");
    target.tvSupply = finder.<TextView>castView(view, R.id.tv_supply, "field 'tvSupply'");
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'");
    target.circleImageView = finder.<CircleImageView>castView(view, R.id.iv_circle_icon, "field 'circleImageView'");
  }

  /**
   * Clears the holder's references only; the row's views are not modified.
   */
  @Override public void unbind(T target) {
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llTop = null;
    target.tvProName = null;
    target.ivSmallIcon = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivCom = null;
    target.tvComment = null;
    target.tvStatus = null;
    target.tvSupply = null;
    target.circleImageView = null;
  }
}
