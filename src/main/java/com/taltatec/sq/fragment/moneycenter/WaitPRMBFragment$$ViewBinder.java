/*
 * Wires the views of the WaitPRMBFragment layout into the fragment's fields by resource id. bind
 * looks up each required view in the given source, casts it to the field's type and stores it.
 * unbind sets the same five fields back to null so the fragment keeps no view references after
 * teardown.
 */
package com.taltatec.sq.fragment.moneycenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class WaitPRMBFragment$$ViewBinder<T extends WaitPRMBFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so each of these ids must
        // exist in the inflated layout.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.xRecyclerView, "field 'mRecyclerView'"), R.id.xRecyclerView, "field 'mRecyclerView'");
        target.tomyAll = finder.castView(finder.findRequiredView(source, R.id.tomy_all, "field 'tomyAll'"), R.id.tomy_all, "field 'tomyAll'");
        target.tomyMoneySum = finder.castView(finder.findRequiredView(source, R.id.tomy_money_sum, "field 'tomyMoneySum'"), R.id.tomy_money_sum, "field 'tomyMoneySum'");
        target.toMyQuery = finder.castView(finder.findRequiredView(source, R.id.to_my_query, "field 'toMyQuery'"), R.id.to_my_query, "field 'toMyQuery'");
        target.danwei = finder.castView(finder.findRequiredView(source, R.id.danwei, ""), R.id.danwei, "");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tomyAll = null;
        target.tomyMoneySum = null;
        target.toMyQuery = null;
        target.danwei = null;
    }
}
