/*
 * Fills the ten view fields of a GoodsDetailsItemAdapter.Hoder from one detail row: each view is
 * found by resource id in the source view, then cast to the field's declared type, a RecyclerView
 * for mRecyckerView and a TextView for the rest. unbind sets the same ten fields back to null.
 */
package com.taltatec.sq.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsDetailsItemAdapter$Hoder$$ViewBinder<T extends GoodsDetailsItemAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the row layout must contain all ten ids, including
        // sel_addres_hint and bottom1, which GoodsDetailsItemAdapter never writes to.
        view = finder.findRequiredView(source, R.id.cycs, "field 'cycs'");
        target.cycs = finder.castView(view, R.id.cycs, "field 'cycs'");
        view = finder.findRequiredView(source, R.id.sj, "field 'sj'");
        target.sj = finder.castView(view, R.id.sj, "field 'sj'");
        view = finder.findRequiredView(source, R.id.sel_addres_hint, "field 'selAddresHint'");
        target.selAddresHint = finder.castView(view, R.id.sel_addres_hint, "field 'selAddresHint'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
        target.bottom1 = finder.castView(view, R.id.bottom1, "field 'bottom1'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.payType, "field 'payType'");
        target.payType = finder.castView(view, R.id.payType, "field 'payType'");
        // The nested list is bound like any other view; its layout manager and adapter are set
        // later, on each bind of the row.
        view = finder.findRequiredView(source, R.id.mRecyckerView, "field 'mRecyckerView'");
        target.mRecyckerView = finder.castView(view, R.id.mRecyckerView, "field 'mRecyckerView'");
    }

    /**
     * After this, all ten fields are null, and the holder cannot reach the row's views again until
     * it is rebound.
     */
    @Override
    public void unbind(T target) {
        target.cycs = null;
        target.sj = null;
        target.selAddresHint = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.bottom1 = null;
        target.money = null;
        target.payType = null;
        target.mRecyckerView = null;
    }
}
