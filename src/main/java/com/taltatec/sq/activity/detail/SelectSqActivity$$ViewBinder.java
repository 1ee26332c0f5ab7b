/*
 * Connects SelectSqActivity's annotated view fields to the views of its inflated layout, and
 * clears them again. bind looks up each id in the source through the ButterKnife finder and casts
 * the view to the field's declared type before assigning it to the target. unbind sets the same
 * fourteen fields back to null so the activity stops holding its views. The two methods must stay
 * in step: a field bound in one should be cleared in the other.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSqActivity$$ViewBinder<T extends SelectSqActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws when the id is missing from source, and
     * the quoted field description appears in that error, so a layout lacking any of these ids
     * fails at bind time instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; it only carries the found view into the cast on
        // the next line.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView converts to whatever type the target field declares, so ivBack is taken as a
        // TextView here; changing a field's type in the activity changes what this cast expects.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.iv_type_select, "field 'ivTypeSelect'");
        target.ivTypeSelect = finder.castView(view, R.id.iv_type_select, "field 'ivTypeSelect'");

        view = finder.findRequiredView(source, R.id.iv_select_addr, "field 'ivSelectAddr'");
        target.ivSelectAddr = finder.castView(view, R.id.iv_select_addr, "field 'ivSelectAddr'");

        view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
        target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");

        view = finder.findRequiredView(source, R.id.activity_fengwo_sq, "field 'activityFengwoSq'");
        target.activityFengwoSq = finder.castView(view, R.id.activity_fengwo_sq, "field 'activityFengwoSq'");

        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");

        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");

        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");

        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");

        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");

        view = finder.findRequiredView(source, R.id.ll_type_select, "field 'll_TypeSelect'");
        target.ll_TypeSelect = finder.castView(view, R.id.ll_type_select, "field 'll_TypeSelect'");

        view = finder.findRequiredView(source, R.id.ll_region_select, "field 'll_Region_select'");
        target.ll_Region_select = finder.castView(view, R.id.ll_region_select, "field 'll_Region_select'");
    }

    /**
     * Only the references are dropped; listeners that SelectSqActivity set on these views are not
     * removed here.
     */
    @Override
    public void unbind(T target) {

        target.ivBack = null;

        target.ivTypeSelect = null;

        target.ivSelectAddr = null;

        target.lvShow = null;

        target.activityFengwoSq = null;

        target.tvType = null;

        target.tvAddr = null;

        target.ivNothing = null;

        target.tvTitle = null;

        target.tvSubmit = null;

        target.refresh = null;

        target.ivSearch = null;

        target.ll_TypeSelect = null;

        target.ll_Region_select = null;

    }
}
