/*
 * ButterKnife view binder for ActivityFragment: bind() looks up each annotated view by its
 * resource id in the given source, casts it to the field's type and stores it on the target, and
 * unbind() clears those same fields. The fragment's null checks on refresh rely on unbind() having
 * run after the views are gone.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActivityFragment$$ViewBinder<T extends com.taltatec.sq.fragment.sq_pictureinnerfragment.ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view until it is cast; findRequiredView fails with the
    // quoted field description when an id is missing from the source, so all twelve fields are
    // non-null after bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.tv_tuijan, "field 'tvTuijan'");
    target.tvTuijan = finder.castView(view, R.id.tv_tuijan, "field 'tvTuijan'");
    view = finder.findRequiredView(source, R.id.iv_tuijian, "field 'ivTuijian'");
    target.ivTuijian = finder.castView(view, R.id.iv_tuijian, "field 'ivTuijian'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_guolv, "field 'tvGuolv'");
    target.tvGuolv = finder.castView(view, R.id.tv_guolv, "field 'tvGuolv'");
    view = finder.findRequiredView(source, R.id.iv_guolv, "field 'ivGuolv'");
    target.ivGuolv = finder.castView(view, R.id.iv_guolv, "field 'ivGuolv'");
    view = finder.findRequiredView(source, R.id.lv_act, "field 'lvAct'");
    target.lvAct = finder.castView(view, R.id.lv_act, "field 'lvAct'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian'");
    target.llTuijian = finder.castView(view, R.id.ll_tuijian, "field 'llTuijian'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.ll_guolv, "field 'llGuolv'");
    target.llGuolv = finder.castView(view, R.id.ll_guolv, "field 'llGuolv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Every field bind() set is nulled here, so code that runs after unbind sees null instead of a
    // view it should no longer touch.
    target.tvTuijan = null;
    target.ivTuijian = null;
    target.tvType = null;
    target.ivType = null;
    target.tvGuolv = null;
    target.ivGuolv = null;
    target.lvAct = null;
    target.ivNothing = null;
    target.llTuijian = null;
    target.llType = null;
    target.llGuolv = null;
    target.refresh = null;
  }
}
