/*
 * Connects the application list screen's five widget fields to views in its layout, and clears
 * them again. bind looks up each id as required and casts it to the field's type, so a missing id
 * fails at bind time. unbind nulls the same five fields, after which any read of them gets null.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionApplyInfoActivity$$ViewBinder<T extends UnionApplyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        // lv_apply_data is the list that the application adapter is later set on.
        target.lvApplyData = finder.castView(finder.findRequiredView(source, R.id.lv_apply_data, "field 'lvApplyData'"), R.id.lv_apply_data, "field 'lvApplyData'");
        target.activityUnionApplyInfo = finder.castView(finder.findRequiredView(source, R.id.activity_union_apply_info, "field 'activityUnionApplyInfo'"), R.id.activity_union_apply_info, "field 'activityUnionApplyInfo'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvApplyData = null;
        target.activityUnionApplyInfo = null;
    }
}
