/*
 * Connects each annotated view field of PublishUnionGonggaoActivity to the view with the matching
 * id in the inflated layout, and releases those references again. bind does every lookup through
 * the finder and then casts the found view to the field's declared type. unbind nulls the same
 * eight fields, so the activity holds no view references afterwards.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.RichTextEditor;

public class PublishUnionGonggaoActivity$$ViewBinder<T extends PublishUnionGonggaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, putting the quoted field description in its message, when the id is
    // absent from source, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
    target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
    view = finder.findRequiredView(source, R.id.iv_sele_pic, "field 'ivSelePic'");
    target.ivSelePic = finder.castView(view, R.id.iv_sele_pic, "field 'ivSelePic'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    // The root layout is bound as well, because the activity uses it as the anchor for its image
    // picker popup.
    view = finder.findRequiredView(source, R.id.activity_publish_union_gonggao, "field 'activityPublishUnionGonggao'");
    target.activityPublishUnionGonggao = finder.castView(view, R.id.activity_publish_union_gonggao, "field 'activityPublishUnionGonggao'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etTitle = null;
    target.richEditor = null;
    target.ivSelePic = null;
    target.btnPublish = null;
    target.activityPublishUnionGonggao = null;
  }
}
