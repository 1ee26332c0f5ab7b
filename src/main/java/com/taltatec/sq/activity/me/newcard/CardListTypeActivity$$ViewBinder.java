/*
 * Binds the title bar, the recycler view and the empty view of CardListTypeActivity into its
 * fields through ButterKnife. unbind sets the same three fields back to null.
 */
package com.taltatec.sq.activity.me.newcard;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CardListTypeActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.newcard.CardListTypeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    /**
     * After this runs the activity's view fields are null, which the null check in its
     * onActivityResult tolerates.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mRecyclerView = null;
        target.empty = null;
    }
}
