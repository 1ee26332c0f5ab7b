/*
 * Binds the cb_item checkbox of the add-cell layout to the holder's cbItem field, and clears it on
 * unbind.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnitlVipDataAdapter$AddViewHolder$$ViewBinder<T extends UnitlVipDataAdapter.AddViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Fails with an error naming cbItem if the inflated add layout has no cb_item.
		view = finder.findRequiredView(source, R.id.cb_item, "field 'cbItem'");
		target.cbItem = finder.castView(view, R.id.cb_item, "field 'cbItem'");
	}

	@Override
	public void unbind(T target) {
		target.cbItem = null;
	}

}
