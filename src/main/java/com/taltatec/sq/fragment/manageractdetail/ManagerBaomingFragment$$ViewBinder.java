/*
 * Binds seven views of the sign-up fragment into its fields and sets them to null on unbind. These
 * are the list, its refresh layout, the select-all box, two count texts, the send button and the
 * empty-state image.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ManagerBaomingFragment$$ViewBinder<T extends ManagerBaomingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when its id is absent, so the fragment's
    // layout must hold all seven ids.
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.cb_baoming, "field 'cbBaoming'");
    target.cbBaoming = finder.castView(view, R.id.cb_baoming, "field 'cbBaoming'");
    view = finder.findRequiredView(source, R.id.tv_baoming_num, "field 'tvBaomingNum'");
    target.tvBaomingNum = finder.castView(view, R.id.tv_baoming_num, "field 'tvBaomingNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.btn_baoming_send, "field 'btnBaomingSend'");
    target.btnBaomingSend = finder.castView(view, R.id.btn_baoming_send, "field 'btnBaomingSend'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'iv_nothing'");
    target.iv_nothing = finder.castView(view, R.id.iv_nothing, "field 'iv_nothing'");
  }

  /**
   * Sets all seven fields to null; code reaching them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.lvShow = null;
    target.refresh = null;
    target.cbBaoming = null;
    target.tvBaomingNum = null;
    target.tvPayNum = null;
    target.btnBaomingSend = null;
    target.iv_nothing = null;
  }
}
