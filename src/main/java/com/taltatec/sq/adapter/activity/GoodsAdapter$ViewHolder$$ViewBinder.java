/*
 * Binds the seven views of a GoodsAdapter.ViewHolder by id: the name, price, detail and
 * member-price labels, the nested discount list, its container and the promotion label. A missing
 * id throws with the quoted field name. unbind clears all seven references.
 */
package com.taltatec.sq.adapter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'");
    target.tvGoodsDetail = finder.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'");
    // The nested list found under lv_vip_list is stored in the field lvdata.
    view = finder.findRequiredView(source, R.id.lv_vip_list, "field 'lvdata'");
    target.lvdata = finder.castView(view, R.id.lv_vip_list, "field 'lvdata'");
    view = finder.findRequiredView(source, R.id.ll_vip_promote, "field 'llVipPromote'");
    target.llVipPromote = finder.castView(view, R.id.ll_vip_promote, "field 'llVipPromote'");
    view = finder.findRequiredView(source, R.id.tvvipprice, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tvvipprice, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.tv_cuxiao, "field 'tvCuxiao'");
    target.tvCuxiao = finder.castView(view, R.id.tv_cuxiao, "field 'tvCuxiao'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's hold on the bound views.
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsDetail = null;
    target.lvdata = null;
    target.llVipPromote = null;
    target.tvVipPrice = null;
    target.tvCuxiao = null;
  }
}
