/*
 * Binds PublishNoticeActivity's eight view fields, including the two edit texts and the select and
 * publish controls, to views found by id in the source. Each view is cast to its field's type, and
 * all eight fields are cleared again on unbind. findRequiredView throws with the quoted field name
 * when an id is absent, and castView does the same on a type mismatch, so a layout change surfaces
 * at bind time instead of as a later null.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishNoticeActivity$$ViewBinder<T extends PublishNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field \'ivBack\'");
      view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
      view = finder.findRequiredView(source, R.id.iv_search, "field \'ivSearch\'");
      target.ivSearch = finder.castView(view, R.id.iv_search, "field \'ivSearch\'");
      view = finder.findRequiredView(source, R.id.et_title, "field \'etTitle\'");
      target.etTitle = finder.castView(view, R.id.et_title, "field \'etTitle\'");
      view = finder.findRequiredView(source, R.id.et_content, "field \'etContent\'");
      target.etContent = finder.castView(view, R.id.et_content, "field \'etContent\'");
      view = finder.findRequiredView(source, R.id.tv_sel, "field \'tvSel\'");
      target.tvSel = finder.castView(view, R.id.tv_sel, "field \'tvSel\'");
      view = finder.findRequiredView(source, R.id.btn_publish, "field \'btnPublish\'");
      target.btnPublish = finder.castView(view, R.id.btn_publish, "field \'btnPublish\'");
      view = finder.findRequiredView(source, R.id.activity_publish_notice, "field \'activityPublishNotice\'");
      target.activityPublishNotice = finder.castView(view, R.id.activity_publish_notice, "field \'activityPublishNotice\'");
    }

    /**
     * Nulls the same eight fields that bind set; a field added to one method needs the matching
     * line in the other.
     */
    @Override public void unbind(T target) {
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSearch = null;
      target.etTitle = null;
      target.etContent = null;
      target.tvSel = null;
      target.btnPublish = null;
      target.activityPublishNotice = null;
    }
}
