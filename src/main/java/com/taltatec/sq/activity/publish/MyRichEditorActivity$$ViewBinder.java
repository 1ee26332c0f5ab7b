/*
 * Connects MyRichEditorActivity's fields and click handlers to its layout for ButterKnife. bind
 * looks up each view by id in source, casts it to its field's type and stores it on target. For
 * eight of those views it also attaches a click listener that calls the matching activity method.
 * unbind sets all twelve view fields back to null. bind must run after the layout has been set,
 * since every lookup is required.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;

import com.taltatec.sq.R;

public class MyRichEditorActivity$$ViewBinder<T extends MyRichEditorActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view's type does not match; the quoted text names the field in that error.
        target.mWebView = finder.castView(finder.findRequiredView(
                source, R.id.wv_container, "field 'mWebView'"), R.id.wv_container, "field 'mWebView'");
        // The description names both the field and the method because one lookup serves both the
        // back field and its undo listener.
        View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'undo'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // re-enabled it after the previous click, so a quick double tap runs undo once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.undo();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.go_forward, "field 'goForward' and method 'redo'");
        target.goForward = finder.castView(view2, R.id.go_forward, "field 'goForward'");
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redo();
            }
        });
        View view3 = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'pic'");
        target.pic = finder.castView(view3, R.id.pic, "field 'pic'");
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pic();
            }
        });
        View view4 = finder.findRequiredView(source, R.id.video, "field 'video' and method 'video'");
        target.video = finder.castView(view4, R.id.video, "field 'video'");
        view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.video();
            }
        });
        View view5 = finder.findRequiredView(source, R.id.font, "field 'font' and method 'onClickFont'");
        target.font = finder.castView(view5, R.id.font, "field 'font'");
        view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFont();
            }
        });
        target.fontColorSel = finder.castView(finder.findRequiredView(
                source, R.id.font_color_sel, "field 'fontColorSel'"), R.id.font_color_sel, "field 'fontColorSel'");
        // fontColor is declared as a plain View, so it is assigned without a cast.
        target.fontColor = finder.findRequiredView(source, R.id.font_color, "field 'fontColor'");
        View view6 = finder.findRequiredView(source, R.id.align, "field 'align' and method 'onClickAlign'");
        target.align = finder.castView(view6, R.id.align, "field 'align'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlign();
            }
        });
        View view7 = finder.findRequiredView(source, R.id.link, "field 'link' and method 'link'");
        target.link = finder.castView(view7, R.id.link, "field 'link'");
        view7.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.link();
            }
        });
        View view8 = finder.findRequiredView(source, R.id.font_color_click, "field 'fontColorClick' and method 'onClickColor'");
        target.fontColorClick = finder.castView(view8, R.id.font_color_click, "field 'fontColorClick'");
        view8.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickColor();
            }
        });
        // titleBar gets no listener here; initEditor attaches its left and right click handlers.
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity no longer holds its views; the click listeners
        // attached in bind stay on the views.
        target.mWebView = null;
        target.back = null;
        target.goForward = null;
        target.pic = null;
        target.video = null;
        target.font = null;
        target.fontColorSel = null;
        target.fontColor = null;
        target.align = null;
        target.link = null;
        target.fontColorClick = null;
        target.titleBar = null;
    }
}
