/*
 * Binds HdEditDetailActivity's four @Bind fields to views looked up in source and clears them
 * again in unbind. Each lookup is required, so a layout that lacks one of these ids fails inside
 * bind, and the quoted field name labels that failure.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HdEditDetailActivity$$ViewBinder<T extends HdEditDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused to hold each found view before it is cast to the type of the field
        // it fills.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
        target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
        view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
        target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
        view = finder.findRequiredView(source, R.id.hd_create_details, "field 'hdCreateDetails'");
        target.hdCreateDetails = finder.castView(view, R.id.hd_create_details, "field 'hdCreateDetails'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigned is set back to null here, so the target keeps no view
        // references once unbound.
        target.titleBar = null;
        target.richEditor = null;
        target.addImg = null;
        target.hdCreateDetails = null;
    }
}
