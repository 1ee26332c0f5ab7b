/*
 * Finds the avatar view iv_icon in a sign-up row, assigns it to
 * SingUpRecyclerviewAdapter.MyViewHolder.ivIcon during construction, and sets it back to null on
 * unbind.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SingUpRecyclerviewAdapter$MyViewHolder$$ViewBinder<T extends SingUpRecyclerviewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.ivIcon = finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
	}

	@Override
	public void unbind(final T target) {
        target.ivIcon = null;

    }

}
