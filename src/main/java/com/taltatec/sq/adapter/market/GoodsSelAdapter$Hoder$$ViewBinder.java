/*
 * Binds the twelve view fields of GoodsSelAdapter.Hoder to the row layout by id, and clears them
 * again on unbind. bind looks up each view with findRequiredView, which fails with the given field
 * description if the layout has no view with that id, then casts it to the field's declared type.
 * unbind sets every one of the same fields back to null so the holder keeps no views.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsSelAdapter$Hoder$$ViewBinder<T extends GoodsSelAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the id is missing, so a layout
        // without one of these views fails when the holder is created instead of later through a
        // null field.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = finder.castView(view, R.id.check, "field 'check'");
        view = finder.findRequiredView(source, R.id.img_nav, "field 'imgNav'");
        target.imgNav = finder.castView(view, R.id.img_nav, "field 'imgNav'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = finder.castView(view, R.id.unit, "field 'unit'");
        view = finder.findRequiredView(source, R.id.money_nav, "field 'moneyNav'");
        target.moneyNav = finder.castView(view, R.id.money_nav, "field 'moneyNav'");
        view = finder.findRequiredView(source, R.id.max_num, "field 'maxNum'");
        target.maxNum = finder.castView(view, R.id.max_num, "field 'maxNum'");
        view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
        target.minus = finder.castView(view, R.id.minus, "field 'minus'");
        view = finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.color_size, "field 'colorSize'");
        target.colorSize = finder.castView(view, R.id.color_size, "field 'colorSize'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.check = null;
        target.imgNav = null;
        target.title = null;
        target.money = null;
        target.unit = null;
        target.moneyNav = null;
        target.maxNum = null;
        target.minus = null;
        target.add = null;
        target.num = null;
        target.colorSize = null;
    }
}
