/*
 * Connects the ten view fields of SqTwoCodeActivity to views found by resource id, and clears them
 * again. bind asks the finder for each required view and then casts it to the field's declared
 * type. The quoted field name is only used as a description in the finder's error messages. unbind
 * sets the same fields back to null, so the activity keeps no view references afterwards. Any
 * field must be read only after bind and before unbind.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class SqTwoCodeActivity$$ViewBinder<T extends SqTwoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view only has to live until its cast into
    // the matching target field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivshare, "field 'ivshare'");
    target.ivshare = finder.castView(view, R.id.ivshare, "field 'ivshare'");
    view = finder.findRequiredView(source, R.id.iv_inner_icon, "field 'ivInnerIcon'");
    target.ivInnerIcon = finder.castView(view, R.id.iv_inner_icon, "field 'ivInnerIcon'");
    view = finder.findRequiredView(source, R.id.tv_inner_name, "field 'tvInnerName'");
    target.tvInnerName = finder.castView(view, R.id.tv_inner_name, "field 'tvInnerName'");
    view = finder.findRequiredView(source, R.id.tv_inner_fengwohao, "field 'tvInnerFengwohao'");
    target.tvInnerFengwohao = finder.castView(view, R.id.tv_inner_fengwohao, "field 'tvInnerFengwohao'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.ll_erweima, "field 'llErweima'");
    target.llErweima = finder.castView(view, R.id.ll_erweima, "field 'llErweima'");
    // This is the same container that showSharePopup later looks up by id to anchor its popup.
    view = finder.findRequiredView(source, R.id.activity_sq_two_code, "field 'activitySqTwoCode'");
    target.activitySqTwoCode = finder.castView(view, R.id.activity_sq_two_code, "field 'activitySqTwoCode'");
    view = finder.findRequiredView(source, R.id.rl_all_view, "field 'rlAllView'");
    target.rlAllView = finder.castView(view, R.id.rl_all_view, "field 'rlAllView'");
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so none of them still
   * points at a view of a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivshare = null;
    target.ivInnerIcon = null;
    target.tvInnerName = null;
    target.tvInnerFengwohao = null;
    target.ivErweima = null;
    target.llErweima = null;
    target.activitySqTwoCode = null;
    target.rlAllView = null;
  }
}
