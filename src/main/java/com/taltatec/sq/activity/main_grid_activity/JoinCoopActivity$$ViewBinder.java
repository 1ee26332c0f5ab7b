/*
 * Connects JoinCoopActivity's view fields to the views of its inflated layout and disconnects them
 * again. bind looks up each of the fourteen views by resource ID in the source through the finder,
 * casts it to the field's declared type and stores it on the target; unbind sets the same fourteen
 * fields back to null. The fields written here match the @Bind annotations on JoinCoopActivity one
 * for one, so adding or renaming an annotated field needs a matching line in both methods.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class JoinCoopActivity$$ViewBinder<T extends JoinCoopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        // Clearing every bound reference drops the target's hold on its views; the target must not
        // read these fields after this runs.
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
        // findRequiredView reports an error naming the quoted field when the layout lacks the ID,
        // so a layout that drops one of these views fails at bind time instead of leaving a null
        // field; castView then converts the view to the field's type.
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
}
