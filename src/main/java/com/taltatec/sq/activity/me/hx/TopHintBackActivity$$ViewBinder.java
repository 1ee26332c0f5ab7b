/*
 * Binds TopHintBackActivity's query TextView to the required view R.id.query and sets the field
 * back to null on unbind.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TopHintBackActivity$$ViewBinder<T extends TopHintBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
    }

    @Override
    public void unbind(T target) {
        target.query = null;
    }
}
