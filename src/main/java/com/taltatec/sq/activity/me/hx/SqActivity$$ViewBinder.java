/*
 * Connects SqActivity's mRecyclerView field to the required view with id nRecyclerView when
 * binding, using the given field description if the view is missing, and sets the field back to
 * null on unbind.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;

public class SqActivity$$ViewBinder<T extends SqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
