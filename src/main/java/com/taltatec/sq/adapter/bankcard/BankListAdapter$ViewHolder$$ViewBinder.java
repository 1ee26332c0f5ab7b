/*
 * Connects a BankListAdapter.ViewHolder to the views of a bank row. bind looks up five views by id
 * in source and stores each in the holder field of the same role. unbind sets those same five
 * fields back to null. bind must run before the holder's fields are read.
 */
package com.taltatec.sq.adapter.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BankListAdapter$ViewHolder$$ViewBinder<T extends BankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and reports the quoted field
    // description. castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType'");
    target.tvBankType = finder.castView(view, R.id.tv_bank_type, "field 'tvBankType'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tvAccountNum'");
    target.tvAccountNum = finder.castView(view, R.id.tv_account_num, "field 'tvAccountNum'");
    view = finder.findRequiredView(source, R.id.iv_del_bank, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_del_bank, "field 'ivDel'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override
  public void unbind(T target) {
    target.ivBankIcon = null;
    target.tvBankType = null;
    target.tvCardType = null;
    target.tvAccountNum = null;
    target.ivDel = null;
  }
}
