/*
 * Fills an InnerActivityAdapter.ViewHolder with the eleven views of an activity row and releases
 * them. bind finds each view by id in source, fails with the quoted field name when a required
 * view is absent, and casts it to the field's declared type, including the CircleImageView used
 * for the round avatar. unbind sets every field back to null. The ViewHolder constructor's
 * ButterKnife.bind call is what triggers bind.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class InnerActivityAdapter$ViewHolder$$ViewBinder<T extends InnerActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The assignments write the holder's fields directly, so those fields in
    // InnerActivityAdapter.ViewHolder cannot be private, and renaming one means updating this
    // class too.
    target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");
    target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvPaymark = finder.castView(finder.findRequiredView(source, R.id.tv_paymark, "field 'tvPaymark'"), R.id.tv_paymark, "field 'tvPaymark'");
    target.tvSupoply = finder.castView(finder.findRequiredView(source, R.id.tv_supply, "field 'tvSupoply'"), R.id.tv_supply, "field 'tvSupoply'");
    target.ivTouxiang = finder.castView(finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'"), R.id.iv_touxiang, "field 'ivTouxiang'");
    target.circleImageView = finder.castView(finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'circleImageView'"), R.id.iv_cicle_icon, "field 'circleImageView'");
  }

  /**
   * Must clear exactly the set of fields that bind assigns, so adding a bound view means changing
   * both methods.
   */
  @Override public void unbind(T target) {
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvProName = null;
    target.tvScan = null;
    target.tvComment = null;
    target.tvStatus = null;
    target.tvPaymark = null;
    target.tvSupoply = null;
    target.ivTouxiang = null;
    target.circleImageView = null;
  }
}
