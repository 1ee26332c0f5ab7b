/*
 * Connects the fourteen view fields of PublishSqActivity to views found in a source by resource
 * id, and releases them again. bind handles each field in two steps: findRequiredView looks the
 * view up and uses the quoted description in its error if the id is missing, then castView
 * converts it to the field's declared type. unbind sets the same fourteen fields back to null so
 * the activity no longer holds references to its views.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.PublishSqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in the same declaration order as in PublishSqActivity. A missing id or a
   * wrong view type fails at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type. Because ivBack is declared as TextView, the
    // view with id iv_back must be a TextView in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.btn_add_vip, "field 'btnAddVip'");
    target.btnAddVip = finder.castView(view, R.id.btn_add_vip, "field 'btnAddVip'");
    view = finder.findRequiredView(source, R.id.btn_enter_sq, "field 'btnEnterSq'");
    target.btnEnterSq = finder.castView(view, R.id.btn_enter_sq, "field 'btnEnterSq'");
    view = finder.findRequiredView(source, R.id.activity_publish_sq, "field 'activityPublishSq'");
    target.activityPublishSq = finder.castView(view, R.id.activity_publish_sq, "field 'activityPublishSq'");
    // The field name differs from the id here: gvShare is bound to R.id.gridview, so renaming
    // either one means updating this pair.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gvShare'");
    target.gvShare = finder.castView(view, R.id.gridview, "field 'gvShare'");
    view = finder.findRequiredView(source, R.id.ll_renzheng, "field 'll_Renzehng'");
    target.ll_Renzehng = finder.castView(view, R.id.ll_renzheng, "field 'll_Renzehng'");
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvRenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
    view = finder.findRequiredView(source, R.id.rl_all_view, "field 'rlAllView'");
    target.rlAllView = finder.castView(view, R.id.rl_all_view, "field 'rlAllView'");
    // ivInnerIcon is declared as a HexagonView, so the view with id iv_inner_icon must be that
    // widget type or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_inner_icon, "field 'ivInnerIcon'");
    target.ivInnerIcon = finder.castView(view, R.id.iv_inner_icon, "field 'ivInnerIcon'");
    view = finder.findRequiredView(source, R.id.tv_inner_name, "field 'tvInnerName'");
    target.tvInnerName = finder.castView(view, R.id.tv_inner_name, "field 'tvInnerName'");
    view = finder.findRequiredView(source, R.id.tv_inner_fengwohao, "field 'tvInnerFenghao'");
    target.tvInnerFenghao = finder.castView(view, R.id.tv_inner_fengwohao, "field 'tvInnerFenghao'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
  }

  /**
   * Clears every field that bind set. A field added to bind must also be cleared here, or the
   * target keeps that view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.btnAddVip = null;
    target.btnEnterSq = null;
    target.activityPublishSq = null;
    target.gvShare = null;
    target.ll_Renzehng = null;
    target.tvRenzheng = null;
    target.rlAllView = null;
    target.ivInnerIcon = null;
    target.tvInnerName = null;
    target.tvInnerFenghao = null;
    target.ivErweima = null;
  }
}
