/*
 * Binds MyBmpzActivity's view fields to views found by id in the source, and clears them again.
 * bind must run before the activity reads any of these fields. Each lookup goes through
 * findRequiredView, whose description string names the field when the lookup fails. castView then
 * converts the found view to the field's declared type. unbind sets the same thirteen fields back
 * to null, so the activity keeps no view references after unbinding.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyBmpzActivity$$ViewBinder<T extends MyBmpzActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.twocode_head, "field 'twocodeHead'");
		target.twocodeHead = finder.castView(view, R.id.twocode_head, "field 'twocodeHead'");
		view = finder.findRequiredView(source, R.id.twocode_name, "field 'twocodeName'");
		target.twocodeName = finder.castView(view, R.id.twocode_name, "field 'twocodeName'");
		view = finder.findRequiredView(source, R.id.twocode_beeno, "field 'twocodeBeeno'");
		target.twocodeBeeno = finder.castView(view, R.id.twocode_beeno, "field 'twocodeBeeno'");
		view = finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'");
		target.commentlistContent = finder.castView(view, R.id.commentlist_content, "field 'commentlistContent'");
		view = finder.findRequiredView(source, R.id.address, "field 'address'");
		target.address = finder.castView(view, R.id.address, "field 'address'");
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");
		view = finder.findRequiredView(source, R.id.two_code, "field 'twoCode'");
		target.twoCode = finder.castView(view, R.id.two_code, "field 'twoCode'");
		view = finder.findRequiredView(source, R.id.activity_my_bmpz, "field 'activityMyBmpz'");
		target.activityMyBmpz = finder.castView(view, R.id.activity_my_bmpz, "field 'activityMyBmpz'");
		// The id is save but the field is svae; the description string uses the field name as
		// declared, so failures name svae.
		view = finder.findRequiredView(source, R.id.save, "field 'svae'");
		target.svae = finder.castView(view, R.id.save, "field 'svae'");
		// toDetail is declared as a plain View, so the found view is assigned directly without
		// castView.
		view = finder.findRequiredView(source, R.id.top_click, "field 'toDetail'");
		target.toDetail = view;
		view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
		target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
		// The id bottom fills ll_recall, the row that initData shows only when paymark is 1.
		view = finder.findRequiredView(source, R.id.bottom, "field 'll_recall'");
		target.ll_recall = finder.castView(view, R.id.bottom, "field 'll_recall'");
	}

	@Override
	public void unbind(T target) {
		// There is one null per field assigned in bind, in the same order; a field added to bind
		// needs a matching line here.
		target.titleBar = null;
		target.twocodeHead = null;
		target.twocodeName = null;
		target.twocodeBeeno = null;
		target.commentlistContent = null;
		target.address = null;
		target.time = null;
		target.twoCode = null;
		target.activityMyBmpz = null;
		target.svae = null;
		target.toDetail = null;
		target.btnStatus = null;
		target.ll_recall = null;
	}
}
