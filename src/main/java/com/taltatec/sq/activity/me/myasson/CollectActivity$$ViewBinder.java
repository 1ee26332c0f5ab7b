/*
 * Binds CollectActivity's title bar, recycler view and empty layout to its fields by view id.
 * findRequiredView fails with the named field when the view is absent, and castView converts each
 * view to the field's type.
 */
package com.taltatec.sq.activity.me.myasson;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    /**
     * Nulls every bound field so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mRecyclerView = null;
        target.empty = null;
    }
}
