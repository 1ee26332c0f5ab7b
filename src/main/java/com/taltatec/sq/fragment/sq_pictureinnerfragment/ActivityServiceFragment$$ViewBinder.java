/*
 * Connects the fragment's layout views to its fields through ButterKnife. bind looks up each view
 * by resource id and casts it to the field's type. unbind sets the same fields back to null. bind
 * has to run before the fragment uses any of these fields. After unbind, code that may still run,
 * such as a late network response, sees null views; this is why the fragment checks refresh for
 * null before touching the list.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class ActivityServiceFragment$$ViewBinder<T extends ActivityServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for each view, so a layout that lacks one of these ids makes binding
   * fail, and the quoted field description identifies which field it was.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup: each view is found, then cast to its field's type
    // and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_tuijan, "field 'tvTuijan'");
    target.tvTuijan = finder.<TextView>castView(view, R.id.tv_tuijan, "field 'tvTuijan'");
    view = finder.findRequiredView(source, R.id.iv_tuijian, "field 'ivTuijian'");
    target.ivTuijian = finder.<ImageView>castView(view, R.id.iv_tuijian, "field 'ivTuijian'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.<TextView>castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.<ImageView>castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_guolv, "field 'tvGuolv'");
    target.tvGuolv = finder.<TextView>castView(view, R.id.tv_guolv, "field 'tvGuolv'");
    view = finder.findRequiredView(source, R.id.iv_guolv, "field 'ivGuolv'");
    target.ivGuolv = finder.<ImageView>castView(view, R.id.iv_guolv, "field 'ivGuolv'");
    view = finder.findRequiredView(source, R.id.lv_act_service, "field 'lvAct_service'");
    target.lvAct_service = finder.<ListView>castView(view, R.id.lv_act_service, "field 'lvAct_service'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.<ImageView>castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian'");
    target.llTuijian = finder.<LinearLayout>castView(view, R.id.ll_tuijian, "field 'llTuijian'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.<LinearLayout>castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.ll_guolv, "field 'llGuolv'");
    target.llGuolv = finder.<LinearLayout>castView(view, R.id.ll_guolv, "field 'llGuolv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.<MaterialRefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears exactly the twelve fields that bind assigned. Null checks on these views in the
   * fragment rely on this.
   */
  @Override
  public void unbind(T target) {
    target.tvTuijan = null;
    target.ivTuijian = null;
    target.tvType = null;
    target.ivType = null;
    target.tvGuolv = null;
    target.ivGuolv = null;
    target.lvAct_service = null;
    target.ivNothing = null;
    target.llTuijian = null;
    target.llType = null;
    target.llGuolv = null;
    target.refresh = null;
  }
}
