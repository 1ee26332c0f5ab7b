/*
 * Connects the fragment's seven view fields to views found by resource id in the given source, and
 * clears them again on unbind so the fragment no longer holds the views.
 */
package com.taltatec.sq.fragment.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ZixunFragment$$ViewBinder<T extends ZixunFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView and then cast to the field's declared type; the
     * quoted field name only appears in the error raised when a view is missing or has the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne'");
        target.tvTypeOne = finder.castView(view, R.id.tv_type_one, "field 'tvTypeOne'");
        view = finder.findRequiredView(source, R.id.ll_type_one, "field 'llTypeOne'");
        target.llTypeOne = finder.castView(view, R.id.ll_type_one, "field 'llTypeOne'");
        view = finder.findRequiredView(source, R.id.ll_type_two, "field 'llTypeTwo'");
        target.llTypeTwo = finder.castView(view, R.id.ll_type_two, "field 'llTypeTwo'");
        view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
        target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
        view = finder.findRequiredView(source, R.id.iv_nothing_one, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing_one, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo'");
        target.tvTypeTwo = finder.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    /**
     * After this runs, every bound field is null, which is why the reload and load-more callbacks
     * check refresh for null before touching views.
     */
    @Override
    public void unbind(T target) {
        target.tvTypeOne = null;
        target.llTypeOne = null;
        target.llTypeTwo = null;
        target.lvShow = null;
        target.ivNothing = null;
        target.tvTypeTwo = null;
        target.refresh = null;
    }
}
