/*
 * Finds each of eight views in the source by resource id, casts it to the type of the matching
 * field and stores it on the target TianxieInfoActivity; unbind clears the same eight fields.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class TianxieInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.TianxieInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the source, so
    // the layout must contain all eight ids; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.activity_tianxie_info, "field 'activityTianxieInfo'");
    target.activityTianxieInfo = finder.castView(view, R.id.activity_tianxie_info, "field 'activityTianxieInfo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.create_action_input, "field 'createActionInput'");
    target.createActionInput = finder.castView(view, R.id.create_action_input, "field 'createActionInput'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the target is unbound; this list matches
    // bind one for one, so any field added to bind must also be cleared here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvMain = null;
    target.activityTianxieInfo = null;
    target.btnSubmit = null;
    target.createActionInput = null;
    target.dragGridView = null;
  }
}
