/*
 * Connects the fourteen view fields of one goods row holder to the views with matching ids inside
 * the row view passed as source, and nulls them on unbind. The holder's constructor calls
 * ButterKnife.bind with a freshly inflated row, which reaches bind here. GoodsAdapter inflates a
 * new row on every getView call, so each row gets its own holder and its own bound views.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HdMarket2Activity$GoodsAdapter$ViewHolder$$ViewBinder<T extends HdMarket2Activity.GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the row layout lacks one of these
   * ids, so every id listed must exist in the goods item layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_name_data, "field 'goodsNameData'");
    target.goodsNameData = finder.castView(view, R.id.goods_name_data, "field 'goodsNameData'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.goods_num, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.goods_num_data, "field 'goodsNumData'");
    target.goodsNumData = finder.castView(view, R.id.goods_num_data, "field 'goodsNumData'");
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    // avatar is the image view the adapter loads the goods picture into. It also opens the picture
    // picker when tapped.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.goods_moneyset, "field 'goodsMoneyset'");
    target.goodsMoneyset = finder.castView(view, R.id.goods_moneyset, "field 'goodsMoneyset'");
    view = finder.findRequiredView(source, R.id.goods_moneyset_arrow, "field 'goodsMoneysetArrow'");
    target.goodsMoneysetArrow = finder.castView(view, R.id.goods_moneyset_arrow, "field 'goodsMoneysetArrow'");
    view = finder.findRequiredView(source, R.id.goods_moneyset_click, "field 'goodsMoneysetClick'");
    target.goodsMoneysetClick = finder.castView(view, R.id.goods_moneyset_click, "field 'goodsMoneysetClick'");
    view = finder.findRequiredView(source, R.id.goods_info, "field 'goodsInfo'");
    target.goodsInfo = finder.castView(view, R.id.goods_info, "field 'goodsInfo'");
    view = finder.findRequiredView(source, R.id.goods_info_arrow, "field 'goodsInfoArrow'");
    target.goodsInfoArrow = finder.castView(view, R.id.goods_info_arrow, "field 'goodsInfoArrow'");
    view = finder.findRequiredView(source, R.id.goods_info_click, "field 'goodsInfoClick'");
    target.goodsInfoClick = finder.castView(view, R.id.goods_info_click, "field 'goodsInfoClick'");
    view = finder.findRequiredView(source, R.id.del, "field 'del'");
    target.del = finder.castView(view, R.id.del, "field 'del'");
    view = finder.findRequiredView(source, R.id.goodsPick_click, "field 'goodsPickClick'");
    target.goodsPickClick = finder.castView(view, R.id.goodsPick_click, "field 'goodsPickClick'");
  }

  /**
   * Clears the same fourteen fields that bind set, after which the holder no longer references the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.goodsName = null;
    target.goodsNameData = null;
    target.goodsNum = null;
    target.goodsNumData = null;
    target.goodsPic = null;
    target.avatar = null;
    target.goodsMoneyset = null;
    target.goodsMoneysetArrow = null;
    target.goodsMoneysetClick = null;
    target.goodsInfo = null;
    target.goodsInfoArrow = null;
    target.goodsInfoClick = null;
    target.del = null;
    target.goodsPickClick = null;
  }
}
