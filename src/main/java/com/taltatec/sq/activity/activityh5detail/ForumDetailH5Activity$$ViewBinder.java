/*
 * Connects the five view fields of a ForumDetailH5Activity to views in its layout, and clears them
 * again. bind looks up each id through the Finder and casts it to the field's declared type;
 * unbind nulls the same fields so the activity stops holding those views.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ForumDetailH5Activity$$ViewBinder<T extends ForumDetailH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any of these five ids cannot bind.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    target.detailWebviewLayout = finder.castView(view, R.id.detail_webview_layout, "field 'detailWebviewLayout'");
    view = finder.findRequiredView(source, R.id.activity_forum_detail_h5, "field 'activityForumDetailH5'");
    target.activityForumDetailH5 = finder.castView(view, R.id.activity_forum_detail_h5, "field 'activityForumDetailH5'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.detailWebviewLayout = null;
    target.activityForumDetailH5 = null;
  }
}
