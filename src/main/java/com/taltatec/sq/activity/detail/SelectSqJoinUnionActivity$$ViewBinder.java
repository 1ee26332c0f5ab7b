/*
 * Connects SelectSqJoinUnionActivity's seven annotated fields to the views in its layout, and
 * releases them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the layout lacks that id. It then casts the view to the field's declared
 * type, so ivBack is taken as a TextView and btnSubmit as a Button. unbind nulls the same seven
 * fields.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSqJoinUnionActivity$$ViewBinder<T extends SelectSqJoinUnionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");

        view = finder.findRequiredView(source, R.id.lv_sq_list, "field 'lvSqList'");
        target.lvSqList = finder.castView(view, R.id.lv_sq_list, "field 'lvSqList'");

        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");

        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");

        view = finder.findRequiredView(source, R.id.activity_select_sq_join_union, "field 'activitySelectSqJoinUnion'");
        target.activitySelectSqJoinUnion = finder.castView(view, R.id.activity_select_sq_join_union, "field 'activitySelectSqJoinUnion'");
    }

    /**
     * unbind must cover every field that bind sets, so the activity keeps no view references after
     * release.
     */
    @Override
    public void unbind(T target) {

        target.ivBack = null;

        target.tvTitle = null;

        target.ivSearch = null;

        target.lvSqList = null;

        target.ivNothing = null;

        target.btnSubmit = null;

        target.activitySelectSqJoinUnion = null;

    }
}
