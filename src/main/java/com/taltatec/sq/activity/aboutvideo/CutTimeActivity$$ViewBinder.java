/*
 * Binds and releases the eight view fields of a CutTimeActivity. bind looks up each view by its
 * layout id in the given source and casts it into the matching field, and unbind sets the same
 * fields back to null so the activity no longer holds the views.
 */
package com.taltatec.sq.activity.aboutvideo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CutTimeActivity$$ViewBinder<T extends CutTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails as soon as an id is absent from the layout, and the field
        // description is used in that error, so bind never leaves a field null.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.textureView, "field 'textureView'");
        target.textureView = finder.castView(view, R.id.textureView, "field 'textureView'");
        view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
        target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
        view = finder.findRequiredView(source, R.id.ll_thumbnail, "field 'llThumbnail'");
        target.llThumbnail = finder.castView(view, R.id.ll_thumbnail, "field 'llThumbnail'");
        view = finder.findRequiredView(source, R.id.clipVideoPlay, "field 'clipVideoPlay'");
        target.clipVideoPlay = finder.castView(view, R.id.clipVideoPlay, "field 'clipVideoPlay'");
        view = finder.findRequiredView(source, R.id.thumbnailView, "field 'thumbnailView'");
        target.thumbnailView = finder.castView(view, R.id.thumbnailView, "field 'thumbnailView'");
    }

    /**
     * This must clear exactly the fields that bind assigns; a view field added in one method needs
     * a matching line in the other.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.textureView = null;
        target.rlVideo = null;
        target.llThumbnail = null;
        target.clipVideoPlay = null;
        target.thumbnailView = null;
    }
}
