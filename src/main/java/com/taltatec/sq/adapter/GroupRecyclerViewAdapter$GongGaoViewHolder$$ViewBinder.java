/*
 * Fills the listView field of a GongGaoViewHolder from its item view using the lv_gonggao id, and
 * clears that field again on unbind so the holder drops its view reference.
 */
package com.taltatec.sq.adapter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupRecyclerViewAdapter$GongGaoViewHolder$$ViewBinder<T extends GroupRecyclerViewAdapter.GongGaoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if lv_gonggao is absent from
        // the inflated layout.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_gonggao, "field 'listView'"), R.id.lv_gonggao, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
