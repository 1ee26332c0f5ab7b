/*
 * Connects the nine annotated view fields of GonggaoFragment to their views in an inflated layout
 * and releases them again. bind looks up each view by its resource ID inside source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null. Code that touches these fields after unbind must therefore check them for null first.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GonggaoFragment$$ViewBinder<T extends GonggaoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the ID is absent from source, and the quoted field name
        // appears in that error. castView converts the found View to the field's type, such as
        // TextView or MaterialRefreshLayout.
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"),
                R.id.tv_type, "field 'tvType'");
        target.ivType = finder.castView(finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"),
                R.id.iv_type, "field 'ivType'");
        target.tvQuanxian = finder.castView(finder.findRequiredView(source, R.id.tv_quanxian,
                "field 'tvQuanxian'"), R.id.tv_quanxian, "field 'tvQuanxian'");
        target.ivQuanxian = finder.castView(finder.findRequiredView(source, R.id.iv_quanxian,
                "field 'ivQuanxian'"), R.id.iv_quanxian, "field 'ivQuanxian'");
        target.lvGonggao = finder.castView(finder.findRequiredView(source, R.id.lv_gonggao,
                "field 'lvGonggao'"), R.id.lv_gonggao, "field 'lvGonggao'");
        target.llType = finder.castView(finder.findRequiredView(source, R.id.ll_type,
                "field 'llType'"), R.id.ll_type, "field 'llType'");
        target.llQuanxian = finder.castView(finder.findRequiredView(source, R.id.ll_quanxian,
                "field 'llQuanxian'"), R.id.ll_quanxian, "field 'llQuanxian'");
        target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing,
                "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh,
                "field 'refresh'"), R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned, so the fragment stops holding views once its layout is
        // torn down.
        target.tvType = null;
        target.ivType = null;
        target.tvQuanxian = null;
        target.ivQuanxian = null;
        target.lvGonggao = null;
        target.llType = null;
        target.llQuanxian = null;
        target.ivNothing = null;
        target.refresh = null;
    }
}
