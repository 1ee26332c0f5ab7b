/*
 * Attaches a list row's views to the fields of SelectSqAdapter.ViewHolder, and releases them
 * again. bind finds each of the seven ids in the row view and casts the view to the holder field's
 * type. It fails with the quoted field description if an id is missing. unbind nulls the same
 * seven fields. ViewHolder's constructor reaches bind through ButterKnife.bind, once for each
 * inflated row.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSqAdapter$ViewHolder$$ViewBinder<T extends SelectSqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");

        view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
        target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");

        view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
        target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");

        view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
        target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");

        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    }

    /**
     * Only the holder's references are cleared; the row views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {

        target.ivIcon = null;

        target.tvName = null;

        target.count = null;

        target.dynamic = null;

        target.cbCheck = null;

        target.rl_item = null;

        target.ll_item = null;

    }
}
