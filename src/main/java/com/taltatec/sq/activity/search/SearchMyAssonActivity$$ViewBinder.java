/*
 * Copies seven views of a SearchMyAssonActivity, including its XRecyclerView list and empty-state
 * layout, into the activity's package-private fields, and clears them again on unbind. Each view
 * is looked up in source by id through the Butter Knife finder and cast to the field's type, so
 * the layout must hold every id.
 */
package com.taltatec.sq.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchMyAssonActivity$$ViewBinder<T extends SearchMyAssonActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id, or a view of the wrong class, makes binding fail
     * with the field named in the quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.activity_search_friend, "field 'activitySearchFriend'");
        target.activitySearchFriend = finder.castView(view, R.id.activity_search_friend, "field 'activitySearchFriend'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    /**
     * Nulls the same seven fields that bind filled, so the activity keeps no reference to the
     * views afterwards.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.activitySearchFriend = null;
        target.mRecyclerView = null;
        target.empty = null;
    }
}
