package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.DragGridView;

public class JoinCoopActivity$$ViewBinder<T extends JoinCoopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        // Every bound field is null after this, so no view access may follow unbind.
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

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id, and the message names
        // the field.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // iv_back is cast to TextView, matching the field's type, so the layout view must be a
        // TextView.
        target.ivBack = (TextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = (View) finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
        target.etDetail = (EditText) finder.castView(view, R.id.et_detail, "field 'etDetail'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = (View) finder.findRequiredView(source, R.id.activity_join_coop, "field 'activityJoinCoop'");
        target.activityJoinCoop = (LinearLayout) finder.castView(view, R.id.activity_join_coop, "field 'activityJoinCoop'");
        view = (View) finder.findRequiredView(source, R.id.tv_sq_or_personal, "field 'tvSqOrPersonal'");
        target.tvSqOrPersonal = (TextView) finder.castView(view, R.id.tv_sq_or_personal, "field 'tvSqOrPersonal'");
        view = (View) finder.findRequiredView(source, R.id.tv_sq_character, "field 'tvSqCharacter'");
        target.tvSqCharacter = (TextView) finder.castView(view, R.id.tv_sq_character, "field 'tvSqCharacter'");
        view = (View) finder.findRequiredView(source, R.id.et_unit_name, "field 'etUnitName'");
        target.etUnitName = (EditText) finder.castView(view, R.id.et_unit_name, "field 'etUnitName'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_character, "field 'llSqCharacter'");
        target.llSqCharacter = (LinearLayout) finder.castView(view, R.id.ll_sq_character, "field 'llSqCharacter'");
        view = (View) finder.findRequiredView(source, R.id.ll_unit_name, "field 'llUnitName'");
        target.llUnitName = (LinearLayout) finder.castView(view, R.id.ll_unit_name, "field 'llUnitName'");
        view = (View) finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
        // The layout must use DragGridView for this id, or the cast fails.
        target.dragGridView = (DragGridView) finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    }
}
