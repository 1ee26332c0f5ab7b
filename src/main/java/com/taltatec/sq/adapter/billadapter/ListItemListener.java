/*
 * Callback contract with two click hooks, primary and secondary, each receiving the row position,
 * its BillDetailBean entry and the clicked view.
 */
package com.taltatec.sq.adapter.billadapter;

import android.view.View;

import com.taltatec.sq.model.billmodel.BillDetailBean;

public interface ListItemListener {
    void onPrimaryClick(int position ,BillDetailBean.ListBean bean, View v);

    void onSecondaryClick(int position ,BillDetailBean.ListBean bean, View v);
}
