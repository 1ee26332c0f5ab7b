/*
 * Callback contract for reporting a checkbox state change, together with the ExportedBillBean list
 * entry that the box belongs to.
 */
package com.taltatec.sq.adapter.billadapter;

import android.widget.CheckBox;

import com.taltatec.sq.model.billmodel.ExportedBillBean;

/**
 * 已开发票checked监听
 */

public interface ExportCheckListener {
    void onCheckChanged(CheckBox cb , ExportedBillBean.ExportlistBean.ListBean listBean);
}
