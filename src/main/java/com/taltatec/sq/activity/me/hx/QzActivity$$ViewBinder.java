/*
 * Binds four views of a QzActivity into its fields by resource id, and clears those fields again
 * on unbind. bind looks up each view with findRequiredView, which stops binding with the quoted
 * field name when the id is missing from the layout. It then casts the view to the field's
 * declared type.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class QzActivity$$ViewBinder<T extends QzActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    /**
     * Setting the fields to null lets the activity drop its view references, so any read of them
     * after unbind gives null.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.query = null;
        target.searchClear = null;
        target.mRecyclerView = null;
    }
}
