/*
 * Looks up the six views of one address row by resource id and stores them, cast to each field's
 * declared type, in a GoodsAddressAdapter.Hoder; unbind nulls the same six fields.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsAddressAdapter$Hoder$$ViewBinder<T extends GoodsAddressAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong class, such as check not being a RadioButton, makes
        // binding fail with the quoted field name instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.del, "field 'del'");
        target.del = finder.castView(view, R.id.del, "field 'del'");
        view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
        target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = finder.castView(view, R.id.check, "field 'check'");
    }

    /**
     * Clears exactly the fields bind set, so the holder no longer references the row's views.
     */
    @Override
    public void unbind(T target) {
        target.del = null;
        target.editAddress = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.check = null;
    }
}
