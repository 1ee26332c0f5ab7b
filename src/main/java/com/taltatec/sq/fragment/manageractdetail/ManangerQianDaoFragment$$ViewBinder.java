/*
 * Binds the sign-in fragment's seven views to its fields by id: the list, the refresh layout, the
 * select-all box, two count labels, the send button and the empty-state image. unbind nulls all of
 * them, so the fragment keeps no views once its layout is gone.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class ManangerQianDaoFragment$$ViewBinder<T extends ManangerQianDaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required; if the layout lacks any of these ids, binding stops with an error
    // naming the missing field.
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
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  @Override
  public void unbind(T target) {
    // Nulling happens in the same order as binding, one field per bound view.
    target.lvShow = null;
    target.refresh = null;
    target.cbBaoming = null;
    target.tvBaomingNum = null;
    target.tvPayNum = null;
    target.btnBaomingSend = null;
    target.ivNothing = null;
  }
}
