/*
 * Binds the view fields of JoinActServiceActivity to the views in its layout and clears them
 * again. bind looks up each of the fourteen ids in the given source, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. The order
 * of the calls has no effect, because each field is set on its own.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets the binder fill any subclass of the activity, since the fields it sets
 * are inherited.
 */
public class JoinActServiceActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.JoinActServiceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
		target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
		view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
		target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
		view = finder.findRequiredView(source, R.id.activity_join_coop, "field 'activityJoinCoop'");
		target.activityJoinCoop = finder.castView(view, R.id.activity_join_coop, "field 'activityJoinCoop'");
		view = finder.findRequiredView(source, R.id.tv_sq_or_personal, "field 'tvSqOrPersonal'");
		target.tvSqOrPersonal = finder.castView(view, R.id.tv_sq_or_personal, "field 'tvSqOrPersonal'");
		view = finder.findRequiredView(source, R.id.tv_sq_character, "field 'tvSqCharacter'");
		target.tvSqCharacter = finder.castView(view, R.id.tv_sq_character, "field 'tvSqCharacter'");
		view = finder.findRequiredView(source, R.id.et_unit_name, "field 'etUnitName'");
		target.etUnitName = finder.castView(view, R.id.et_unit_name, "field 'etUnitName'");
		view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
		target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
		view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
		target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
		view = finder.findRequiredView(source, R.id.ll_sq_character, "field 'llSqCharacter'");
		target.llSqCharacter = finder.castView(view, R.id.ll_sq_character, "field 'llSqCharacter'");
		view = finder.findRequiredView(source, R.id.ll_unit_name, "field 'llUnitName'");
		target.llUnitName = finder.castView(view, R.id.ll_unit_name, "field 'llUnitName'");
		view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
		target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
	}

	/**
	 * Clears every field that bind set, so the target no longer holds its views.
	 */
	@Override
	public void unbind(T target) {
		target.ivBack = null;
		target.tvTitle = null;
		target.ivSearch = null;
		target.etDetail = null;
		target.btnSubmit = null;
		target.activityJoinCoop = null;
		target.tvSqOrPersonal = null;
		target.tvSqCharacter = null;
		target.etUnitName = null;
		target.etName = null;
		target.etPhone = null;
		target.llSqCharacter = null;
		target.llUnitName = null;
		target.dragGridView = null;
	}
}
