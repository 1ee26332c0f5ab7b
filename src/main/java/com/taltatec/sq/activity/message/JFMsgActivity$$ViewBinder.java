/*
 * Assigns the view with id nRecyclerView to JFMsgActivity's mRecyclerView field, failing with the
 * quoted description if that view is missing or of another type, and unbind clears the field
 * again.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class JFMsgActivity$$ViewBinder<T extends JFMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
