/*
 * Binds each view field of a CreateLtsActivity to the view with the matching layout id when bound,
 * and sets those same eleven fields back to null on unbind.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CreateLtsActivity$$ViewBinder<T extends CreateLtsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in the source. The quoted string names the field, and
    // ButterKnife puts it into the error it raises when the view is absent, so a layout missing
    // any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.asson_name, "field 'assonName'");
    target.assonName = finder.castView(view, R.id.asson_name, "field 'assonName'");
    view = finder.findRequiredView(source, R.id.action_top_head, "field 'actionTopHead'");
    target.actionTopHead = finder.castView(view, R.id.action_top_head, "field 'actionTopHead'");
    view = finder.findRequiredView(source, R.id.remark_title, "field 'remarkTitle'");
    target.remarkTitle = finder.castView(view, R.id.remark_title, "field 'remarkTitle'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.off_on, "field 'offOn'");
    target.offOn = finder.castView(view, R.id.off_on, "field 'offOn'");
    view = finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'");
    target.querySubmit = finder.castView(view, R.id.query_submit, "field 'querySubmit'");
    view = finder.findRequiredView(source, R.id.head_relay, "field 'headRelay'");
    target.headRelay = finder.castView(view, R.id.head_relay, "field 'headRelay'");
    view = finder.findRequiredView(source, R.id.off_on2_layout, "field 'offOn2Layout'");
    // offOn2Layout is declared as a plain View, so it is assigned directly with no cast.
    target.offOn2Layout = view;
    view = finder.findRequiredView(source, R.id.off_on2, "field 'offOn2'");
    target.offOn2 = finder.castView(view, R.id.off_on2, "field 'offOn2'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here so the activity stops holding views after unbinding.
    // A field added to bind must also be cleared here.
    target.titleBar = null;
    target.title = null;
    target.assonName = null;
    target.actionTopHead = null;
    target.remarkTitle = null;
    target.remark = null;
    target.offOn = null;
    target.querySubmit = null;
    target.headRelay = null;
    target.offOn2Layout = null;
    target.offOn2 = null;
  }
}
