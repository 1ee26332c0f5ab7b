/*
 * Binds the fields of SearchAdapter's ViewHolder through ButterKnife's Finder. bind looks up each
 * of the four views by id and casts it to its field's type, and unbind sets those fields back to
 * null.
 */
package com.taltatec.sq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the field when the id is missing from the
        // layout, so item_search_layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_bee_no, "field 'tvBeeNo'");
        target.tvBeeNo = finder.castView(view, R.id.tv_bee_no, "field 'tvBeeNo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvBeeNo = null;
    }
}
