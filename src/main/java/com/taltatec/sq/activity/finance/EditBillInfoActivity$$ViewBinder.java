/*
 * Copies the activity's layout views into its annotated fields and clears them again. bind looks
 * up each view by resource id in the source and casts it to the field's type, and unbind sets the
 * same seven fields back to null. The two methods must list the same fields so that no field keeps
 * a view after unbinding.
 */
package com.taltatec.sq.activity.finance;

import android.view.View;

import com.taltatec.sq.R;

public class EditBillInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.finance.EditBillInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is missing from the layout, and the
        // quoted text names the field in that error message.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lvdata, "field 'lvdata'");
        target.lvdata = finder.castView(view, R.id.lvdata, "field 'lvdata'");
        view = finder.findRequiredView(source, R.id.tv_add_bill, "field 'tvAddBill'");
        target.tvAddBill = finder.castView(view, R.id.tv_add_bill, "field 'tvAddBill'");
        view = finder.findRequiredView(source, R.id.activity_edit_bill_info, "field 'activityEditBillInfo'");
        target.activityEditBillInfo = finder.castView(view, R.id.activity_edit_bill_info, "field 'activityEditBillInfo'");
        view = finder.findRequiredView(source, R.id.tv_no_need_invoice, "field 'tvNoNeedInvoice'");
        target.tvNoNeedInvoice = finder.castView(view, R.id.tv_no_need_invoice, "field 'tvNoNeedInvoice'");
        // viewData is a plain View field, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_data, "field 'viewData'");
        target.viewData = view;
    }

    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.lvdata = null;
        target.tvAddBill = null;
        target.activityEditBillInfo = null;
        target.tvNoNeedInvoice = null;
        target.viewData = null;
    }
}
