/*
 * Binds the five views of one swipeable blacklist row into a ListAdapter.ViewHolder. bind finds
 * each required view by id and casts it into the holder's field: the two action labels, the
 * hexagon icon, the name label and the SwipeListLayout row. unbind nulls the same five fields, so
 * any read after unbinding gets null.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeListLayout;
import com.lzy.widget.HexagonView;

public class UnionBlackFormActivity$ListAdapter$ViewHolder$$ViewBinder<T extends UnionBlackFormActivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_remove, "field 'tvRemove'");
        target.tvRemove = finder.castView(view, R.id.tv_remove, "field 'tvRemove'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.sll_main, "field 'sllMain'");
        target.sllMain = finder.castView(view, R.id.sll_main, "field 'sllMain'");
    }

    @Override
    public void unbind(T target) {
        target.tvRemove = null;
        target.tvDelete = null;
        target.ivIcon = null;
        target.tvName = null;
        target.sllMain = null;
    }
}
