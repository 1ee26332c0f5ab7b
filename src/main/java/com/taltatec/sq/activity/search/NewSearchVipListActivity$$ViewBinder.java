/*
 * Connects the member-search screen's view fields to its layout. bind looks up each of nine views
 * by resource id in source, casts it to the field's declared type and assigns it to target. unbind
 * sets the same nine fields back to null. ButterKnife's findRequiredView fails with an error
 * naming the quoted field when an id is absent, so the layout must contain every id listed here.
 * After unbind, activity code that reads these fields gets null, which is why the activity's
 * network callbacks check recylerView before using it.
 */
package com.taltatec.sq.activity.search;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewSearchVipListActivity$$ViewBinder<T extends NewSearchVipListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every statement here follows one pattern: find by id, cast, then assign. The quoted
        // field name is used only in error messages.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.recylerView = finder.castView(finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'"), R.id.recyler_view, "field 'recylerView'");
        target.tvDepName = finder.castView(finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'"), R.id.tv_dep_name, "field 'tvDepName'");
        target.tvDepCount = finder.castView(finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'"), R.id.tv_dep_count, "field 'tvDepCount'");
        target.llAllItem = finder.castView(finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'"), R.id.ll_all_item, "field 'llAllItem'");
        target.ivNoEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'"), R.id.iv_no_empty, "field 'ivNoEmpty'");
        target.activityNewSearchVipList = finder.castView(finder.findRequiredView(source, R.id.activity_new_search_vip_list, "field 'activityNewSearchVipList'"), R.id.activity_new_search_vip_list, "field 'activityNewSearchVipList'");
    }

    @Override
    public void unbind(T target) {
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.recylerView = null;
        target.tvDepName = null;
        target.tvDepCount = null;
        target.llAllItem = null;
        target.ivNoEmpty = null;
        target.activityNewSearchVipList = null;
    }
}
