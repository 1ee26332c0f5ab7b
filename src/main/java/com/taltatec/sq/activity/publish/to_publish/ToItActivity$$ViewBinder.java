/*
 * Wires the views of ToItActivity's layout into its annotated fields and clears them again. bind
 * looks up each of the seven views by id in the given source and casts it to the type of its
 * field. unbind sets the same seven fields to null.
 */
package com.taltatec.sq.activity.publish.to_publish;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ToItActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.to_publish.ToItActivity> implements ButterKnife.ViewBinder<T> {
    public ToItActivity$$ViewBinder() {
    }

    /**
     * Each lookup is a required one, so a layout without one of these ids fails here instead of
     * leaving a null field. The quoted field name is the text used in that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field \'titleBar\'"), R.id.title_bar, "field \'titleBar\'");
        target.tomySel = finder.castView(finder.findRequiredView(source, R.id.tomy_sel, "field \'tomySel\'"), R.id.tomy_sel, "field \'tomySel\'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.xRecyclerView, "field \'mRecyclerView\'"), R.id.xRecyclerView, "field \'mRecyclerView\'");
        target.tomyAll = finder.castView(finder.findRequiredView(source, R.id.tomy_all, "field \'tomyAll\'"), R.id.tomy_all, "field \'tomyAll\'");
        target.tomyMoneySum = finder.castView(finder.findRequiredView(source, R.id.tomy_money_sum, "field \'tomyMoneySum\'"), R.id.tomy_money_sum, "field \'tomyMoneySum\'");
        target.toMyQuery = finder.castView(finder.findRequiredView(source, R.id.to_my_query, "field \'toMyQuery\'"), R.id.to_my_query, "field \'toMyQuery\'");
        target.activityToMy = finder.castView(finder.findRequiredView(source, R.id.activity_to_my, "field \'activityToMy\'"), R.id.activity_to_my, "field \'activityToMy\'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields no longer hold the views, and they cannot be used until bind runs
        // again.
        target.titleBar = null;
        target.tomySel = null;
        target.mRecyclerView = null;
        target.tomyAll = null;
        target.tomyMoneySum = null;
        target.toMyQuery = null;
        target.activityToMy = null;
    }
}
