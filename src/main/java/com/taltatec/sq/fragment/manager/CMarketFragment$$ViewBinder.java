/*
 * Binds the `nRecyclerView` view into `CMarketFragment.mRecyclerView` through ButterKnife and sets
 * it back to null on unbind, which the fragment's null checks rely on.
 */
package com.taltatec.sq.fragment.manager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CMarketFragment$$ViewBinder<T extends com.taltatec.sq.fragment.manager.CMarketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // `findRequiredView` fails if the layout lacks `nRecyclerView`, so a bound fragment always
        // has this field set.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'"), R.id.nRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
