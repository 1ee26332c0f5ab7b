/*
 * Connects VipTongxunluAdapter.ViewHolder to its row view. bind looks up tv_title and
 * lv_inner_listview in the source view, casts them into tvTitle and lvInnerListview, and fails if
 * either view is missing. unbind sets both fields back to null.
 */
package com.taltatec.sq.adapter.vipcenter;

import com.taltatec.sq.R;

public class VipTongxunluAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.vipcenter.VipTongxunluAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source,R.id.tv_title,"field \'tvTitle\'"),R.id.tv_title,"field \'tvTitle\'");
        target.lvInnerListview = finder.castView(finder.findRequiredView(source,R.id.lv_inner_listview,"field \'lvInnerListview\'"),R.id.lv_inner_listview,"field \'lvInnerListview\'");
    }
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.lvInnerListview = null;
    }
}
