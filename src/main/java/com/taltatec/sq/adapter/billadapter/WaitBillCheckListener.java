/*
 * Callback contract that WaitBillListInfoAdapter calls: onCheckClick when a row's checkbox is
 * tapped, onItemClick when the row body is tapped, both passing that row's checkbox and bean.
 */
package com.taltatec.sq.adapter.billadapter;

import android.widget.CheckBox;

import com.taltatec.sq.model.WaitFaPiaoBean;

/**
 * 等待发票checkbox监听
 */

public interface WaitBillCheckListener {

    void onCheckClick(CheckBox cb, WaitFaPiaoBean.WaitfapiaoBean billBean);

    void onItemClick(CheckBox cb, WaitFaPiaoBean.WaitfapiaoBean waitfapiaoBean);
}
