/*
 * Binds the icon and text fields of SearchTypeAdapter's ViewHolder by id through ButterKnife's
 * Finder, and unbind sets them back to null.
 */
package com.taltatec.sq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchTypeAdapter$ViewHolder$$ViewBinder<T extends SearchTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so item_grid_search must contain both
        // views.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvText = null;
    }
}
