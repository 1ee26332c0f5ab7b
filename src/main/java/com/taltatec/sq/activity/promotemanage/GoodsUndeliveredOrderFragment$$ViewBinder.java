/*
 * Connects GoodsUndeliveredOrderFragment to its layout with ButterKnife: bind finds the list, the
 * refresh layout and the empty-state image by id and casts each into its field, and unbind nulls
 * the same three fields.
 */
package com.taltatec.sq.activity.promotemanage;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsUndeliveredOrderFragment$$ViewBinder<T extends GoodsUndeliveredOrderFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A required lookup fails with the quoted field description when the id is absent from
        // source.
        target.rvPromoteList = finder.castView(finder.findRequiredView(source, R.id.rv_promote_list, "field 'rvPromoteList'"), R.id.rv_promote_list, "field 'rvPromoteList'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");

    }

    @Override
    public void unbind(T target) {

        target.rvPromoteList = null;
        target.refresh = null;
        target.ivNothing = null;
    }
}
