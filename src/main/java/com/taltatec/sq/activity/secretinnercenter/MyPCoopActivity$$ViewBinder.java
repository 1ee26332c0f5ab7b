/*
 * Binds MyPCoopActivity's title bar, two tab radio buttons, radio group, fragment container and
 * root layout by id. Each lookup uses findRequiredView, so a missing id fails at bind time, and
 * castView gives each field its declared type. unbind nulls the same six fields. bind must come
 * first, since these fields are set nowhere else.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyPCoopActivity$$ViewBinder<T extends MyPCoopActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.button_1, "field 'button1'");
		target.button1 = finder.castView(view, R.id.button_1, "field 'button1'");
		view = finder.findRequiredView(source, R.id.button_2, "field 'button2'");
		target.button2 = finder.castView(view, R.id.button_2, "field 'button2'");
		view = finder.findRequiredView(source, R.id.group, "field 'group'");
		target.group = finder.castView(view, R.id.group, "field 'group'");
		view = finder.findRequiredView(source, R.id.mFramelayout, "field 'mFramelayout'");
		target.mFramelayout = finder.castView(view, R.id.mFramelayout, "field 'mFramelayout'");
		view = finder.findRequiredView(source, R.id.activity_my_pcoop, "field 'activityMyPcoop'");
		target.activityMyPcoop = finder.castView(view, R.id.activity_my_pcoop, "field 'activityMyPcoop'");
	}

	@Override
	public void unbind(T target) {
		// Clears each field that bind assigned, so the activity holds no views after unbinding.
		target.titleBar = null;
		target.button1 = null;
		target.button2 = null;
		target.group = null;
		target.mFramelayout = null;
		target.activityMyPcoop = null;
	}
}
