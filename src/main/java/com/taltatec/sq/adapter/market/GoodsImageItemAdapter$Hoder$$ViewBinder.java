/*
 * Binds the holder's img field to the view with id img, failing if the layout has no such view,
 * and sets the field back to null on unbind so the holder keeps no view.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsImageItemAdapter$Hoder$$ViewBinder<T extends GoodsImageItemAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
    }
}
