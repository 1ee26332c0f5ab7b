/*
 * Binds the single avatar view iv_icon of a sign-up row into SingUpAdapter.MyViewHolder.ivIcon
 * when the holder is built, and clears that field again on unbind.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SingUpAdapter$MyViewHolder$$ViewBinder<T extends SingUpAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.ivIcon = finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
	}

	@Override
	public void unbind(final T target) {
        target.ivIcon = null;

    }

}
