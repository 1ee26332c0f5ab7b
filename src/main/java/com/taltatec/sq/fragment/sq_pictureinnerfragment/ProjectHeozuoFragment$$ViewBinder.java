/*
 * Connects ProjectHeozuoFragment's view fields to the views of its layout. bind looks up each id
 * in the source, casts the view and stores it in the matching field. unbind sets the same twelve
 * fields back to null. bind has to run once the layout exists and before the fragment touches
 * these fields; after unbind the fragment holds no references to those views.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ProjectHeozuoFragment$$ViewBinder<T extends ProjectHeozuoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: a required lookup, then a cast to the field's type. With
    // findRequiredView, a layout missing one of these ids fails during binding instead of leaving
    // a null field. The quoted string names the field so a failure can say which one.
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
    view = finder.findRequiredView(source, R.id.lv_Project_Hezuo, "field 'lvProjectHezuo'");
    target.lvProjectHezuo = finder.castView(view, R.id.lv_Project_Hezuo, "field 'lvProjectHezuo'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_tujian, "field 'llTujian'");
    target.llTujian = finder.castView(view, R.id.ll_tujian, "field 'llTujian'");
    view = finder.findRequiredView(source, R.id.ll_type_sel, "field 'llTypeSel'");
    target.llTypeSel = finder.castView(view, R.id.ll_type_sel, "field 'llTypeSel'");
    view = finder.findRequiredView(source, R.id.ll_guolv, "field 'llGuolv'");
    target.llGuolv = finder.castView(view, R.id.ll_guolv, "field 'llGuolv'");
  }

  @Override
  public void unbind(T target) {
    // Clears all twelve fields set by bind. This is why the fragment checks refresh for null in
    // its asynchronous callbacks.
    target.tvTuijan = null;
    target.ivTuijian = null;
    target.tvType = null;
    target.ivType = null;
    target.tvGuolv = null;
    target.ivGuolv = null;
    target.lvProjectHezuo = null;
    target.ivNothing = null;
    target.refresh = null;
    target.llTujian = null;
    target.llTypeSel = null;
    target.llGuolv = null;
  }
}
