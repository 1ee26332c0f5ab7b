/*
 * Fills the seven view fields of each list row holder through ButterKnife and clears them on
 * unbind. Every id is looked up as a required view, so the row layout must contain all of them.
 * The fields cover the group header strip with its name and count, the avatar, the member name,
 * the unit tag and the clickable member area.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipListNewAdapter$RecyclerViewHolder$$ViewBinder<T extends NewVipListNewAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDepName = finder.castView(finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'"), R.id.tv_dep_name, "field 'tvDepName'");
        target.tvDepCount = finder.castView(finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'"), R.id.tv_dep_count, "field 'tvDepCount'");
        // Here ll_all_item is the header strip inside each row. It is the same id the fragment
        // binds as llStickyLayout in its own layout.
        target.llAllItem = finder.castView(finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'"), R.id.ll_all_item, "field 'llAllItem'");
        target.ivCicleIcon = finder.castView(finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'ivCicleIcon'"), R.id.iv_cicle_icon, "field 'ivCicleIcon'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvUnitTag = finder.castView(finder.findRequiredView(source, R.id.tv_unit_tag, "field 'tvUnitTag'"), R.id.tv_unit_tag, "field 'tvUnitTag'");
        target.llItemVip = finder.castView(finder.findRequiredView(source, R.id.ll_item_vip, "field 'llItemVip'"), R.id.ll_item_vip, "field 'llItemVip'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder no longer holds its views.
        target.tvDepName = null;
        target.tvDepCount = null;
        target.llAllItem = null;
        target.ivCicleIcon = null;
        target.tvName = null;
        target.tvUnitTag = null;
        target.llItemVip = null;
    }
}
