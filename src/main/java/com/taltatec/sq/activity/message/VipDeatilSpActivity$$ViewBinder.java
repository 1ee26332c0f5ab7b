/*
 * Copies the views of the approval detail screen into the matching fields of a
 * VipDeatilSpActivity, and clears them again. bind looks up each of seventeen ids in the source
 * through the finder, casts each view to its field's declared type and stores it on the target.
 * unbind sets the same seventeen fields back to null, so the target no longer holds the views.
 */
package com.taltatec.sq.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

public class VipDeatilSpActivity$$ViewBinder<T extends VipDeatilSpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the source layout makes binding fail
   * instead of leaving a null field. The quoted field name is the text used in that failure.
   * castView then converts the found View to the field type, such as HexagonView for avatarSix or
   * ListView for lv. A layout whose id belongs to a different widget class also fails at this
   * point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.button_1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button_1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button_2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button_2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // Both avatar views are bound: the activity hides avatar and loads the logo into avatarSix.
    view = finder.findRequiredView(source, R.id.avatar_six, "field 'avatarSix'");
    target.avatarSix = finder.castView(view, R.id.avatar_six, "field 'avatarSix'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.detail_desc, "field 'detailDesc'");
    target.detailDesc = finder.castView(view, R.id.detail_desc, "field 'detailDesc'");
    view = finder.findRequiredView(source, R.id.img_01, "field 'img01'");
    target.img01 = finder.castView(view, R.id.img_01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.img_02, "field 'img02'");
    target.img02 = finder.castView(view, R.id.img_02, "field 'img02'");
    view = finder.findRequiredView(source, R.id.img_03, "field 'img03'");
    target.img03 = finder.castView(view, R.id.img_03, "field 'img03'");
    view = finder.findRequiredView(source, R.id.more_detail, "field 'moreDetail'");
    target.moreDetail = finder.castView(view, R.id.more_detail, "field 'moreDetail'");
    view = finder.findRequiredView(source, R.id.activity_sqtz_detail, "field 'activitySqtzDetail'");
    target.activitySqtzDetail = finder.castView(view, R.id.activity_sqtz_detail, "field 'activitySqtzDetail'");
  }

  /**
   * Must stay in step with bind. A field bound above but not nulled here keeps pointing at its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.button1 = null;
    target.button2 = null;
    target.bottom = null;
    target.avatarSix = null;
    target.avatar = null;
    target.name = null;
    target.message = null;
    target.time = null;
    target.desc = null;
    target.lv = null;
    target.detailDesc = null;
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.moreDetail = null;
    target.activitySqtzDetail = null;
  }
}
