/*
 * Looks up the recycler view and the empty-state layout by id in the given source and assigns them
 * to the target fragment's fields, with findRequiredView reporting a missing view as an error.
 * unbind sets both fields back to null.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class InOutFragment$$ViewBinder<T extends InOutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.empty = null;
    }
}
