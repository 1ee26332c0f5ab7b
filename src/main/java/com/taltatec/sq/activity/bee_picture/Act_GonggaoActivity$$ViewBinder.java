/*
 * Assigns the five views of Act_GonggaoActivity's layout to its fields for ButterKnife, and clears
 * them again. bind finds each id in the source, fails if one is missing, and casts the view to the
 * field's type. unbind sets the same five fields to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class Act_GonggaoActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tab_type, "field 'tab_type'");
        target.tab_type = finder.castView(view, R.id.tab_type, "field 'tab_type'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
        target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
        // Ids and field names match here except fl_type, which fills flType.
        view = finder.findRequiredView(source, R.id.fl_type, "field 'flType'");
        target.flType = finder.castView(view, R.id.fl_type, "field 'flType'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tab_type = null;
        target.iv_search = null;
        target.iv_edit = null;
        target.flType = null;
    }

}
