/*
 * Binds the recycler view found by resource id into the activity's field, and sets that field back
 * to null on unbind.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XtxxActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.XtxxActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// This is a required lookup, so it fails with the field name in its message when the id is
		// absent.
		view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
	}
}
