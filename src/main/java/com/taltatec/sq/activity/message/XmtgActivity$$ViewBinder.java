/*
 * Copies the title bar and tab layout from an inflated view tree into an activity's fields by
 * resource id, and sets both fields back to null on unbind. A missing view in bind is reported
 * with the field name in the message.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class XmtgActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.XmtgActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
		target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
	}

	@Override
	public void unbind(T target) {
		target.titleBar = null;
		target.mTabLayout = null;
	}
}
