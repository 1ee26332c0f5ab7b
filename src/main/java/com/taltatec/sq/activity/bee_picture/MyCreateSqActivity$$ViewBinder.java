/*
 * Connects the five view fields of the created-communities screen to their views in its layout,
 * and clears them again. bind finds each required id in the source and casts it to the field's
 * type; unbind nulls the same fields.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyCreateSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.MyCreateSqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses the finder's required variant, so a layout without one of these ids
        // stops binding with a message naming that field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
        target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
        view = finder.findRequiredView(source, R.id.activity_my_create_sq, "field 'activityMyCreateSq'");
        target.activityMyCreateSq = finder.castView(view, R.id.activity_my_create_sq, "field 'activityMyCreateSq'");
    }

    /**
     * Every field set in bind is cleared here, so the two lists must change together.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvShow = null;
        target.activityMyCreateSq = null;
    }
}
