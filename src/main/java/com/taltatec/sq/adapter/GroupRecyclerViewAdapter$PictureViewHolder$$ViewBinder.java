/*
 * Looks up the bee layout by id into a PictureViewHolder and nulls the field on unbind, so the
 * holder keeps no view after release.
 */
package com.taltatec.sq.adapter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupRecyclerViewAdapter$PictureViewHolder$$ViewBinder<T extends GroupRecyclerViewAdapter.PictureViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing R.id.bee in picture_layout makes this lookup fail and reports field 'bee'.
        target.bee = finder.castView(finder.findRequiredView(source, R.id.bee, "field 'bee'"), R.id.bee, "field 'bee'");
    }

    @Override
    public void unbind(T target) {
        target.bee = null;
    }
}
