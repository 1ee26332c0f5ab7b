/*
 * Fills the five view fields of NewVipListFragment from its inflated layout through ButterKnife,
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type, so the layout must contain every one of these ids. unbind sets the same fields back to
 * null.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipListFragment$$ViewBinder<T extends NewVipListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recylerView = finder.castView(finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'"), R.id.recyler_view, "field 'recylerView'");
        target.ivNoEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'"), R.id.iv_no_empty, "field 'ivNoEmpty'");
        // The view with id ll_all_item becomes the fragment's pinned header strip, which shows the
        // group name and count.
        target.llStickyLayout = finder.castView(finder.findRequiredView(source, R.id.ll_all_item, "field 'llStickyLayout'"), R.id.ll_all_item, "field 'llStickyLayout'");
        target.tvDepName = finder.castView(finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'"), R.id.tv_dep_name, "field 'tvDepName'");
        target.tvDepCount = finder.castView(finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'"), R.id.tv_dep_count, "field 'tvDepCount'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the fragment's response callbacks see null here, which is why they check
        // recylerView for null before using it.
        target.recylerView = null;
        target.ivNoEmpty = null;
        target.llStickyLayout = null;
        target.tvDepName = null;
        target.tvDepCount = null;
    }
}
