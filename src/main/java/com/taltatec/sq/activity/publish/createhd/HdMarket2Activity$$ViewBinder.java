/*
 * Connects each view field of HdMarket2Activity to the view with the matching resource id inside
 * the given source, and later releases those references. bind calls findRequiredView for each id,
 * passing a field description that ButterKnife puts in the error it throws when the view is
 * missing, then castView converts the found View to the field's declared type. unbind nulls
 * exactly the same fields. A view field added to one method must also be added to the other, or it
 * is either never set or never released.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The bound type is generic with an upper bound of HdMarket2Activity, so the same binder serves
 * that activity and any subclass that keeps these fields.
 */
public class HdMarket2Activity$$ViewBinder<T extends HdMarket2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the single local view, and the next lookup overwrites the previous
   * result. The order of the pairs therefore does not matter, but every id must exist in the
   * layout given as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hd2_preview, "field 'hd2Preview'");
    target.hd2Preview = finder.castView(view, R.id.hd2_preview, "field 'hd2Preview'");
    view = finder.findRequiredView(source, R.id.hd2_publish, "field 'hd2Publish'");
    target.hd2Publish = finder.castView(view, R.id.hd2_publish, "field 'hd2Publish'");
    view = finder.findRequiredView(source, R.id.hd2_bottom, "field 'hd2Bottom'");
    target.hd2Bottom = finder.castView(view, R.id.hd2_bottom, "field 'hd2Bottom'");
    // The host-unit and co-unit list views bound here get their adapters in the activity's
    // initView, which dereferences these fields and so has to run after this bind.
    view = finder.findRequiredView(source, R.id.hd_host_unitlistView, "field 'hdHostUnitlistView'");
    target.hdHostUnitlistView = finder.castView(view, R.id.hd_host_unitlistView, "field 'hdHostUnitlistView'");
    view = finder.findRequiredView(source, R.id.hd_host_unit, "field 'hdHostUnit'");
    target.hdHostUnit = finder.castView(view, R.id.hd_host_unit, "field 'hdHostUnit'");
    view = finder.findRequiredView(source, R.id.hd_host_unit_input, "field 'hdHostUnitInput'");
    target.hdHostUnitInput = finder.castView(view, R.id.hd_host_unit_input, "field 'hdHostUnitInput'");
    view = finder.findRequiredView(source, R.id.hd_host_unit_click, "field 'hdHostUnitClick'");
    target.hdHostUnitClick = finder.castView(view, R.id.hd_host_unit_click, "field 'hdHostUnitClick'");
    view = finder.findRequiredView(source, R.id.hd_co_unitListView, "field 'hdCoUnitListView'");
    target.hdCoUnitListView = finder.castView(view, R.id.hd_co_unitListView, "field 'hdCoUnitListView'");
    view = finder.findRequiredView(source, R.id.hd_co_unit, "field 'hdCoUnit'");
    target.hdCoUnit = finder.castView(view, R.id.hd_co_unit, "field 'hdCoUnit'");
    view = finder.findRequiredView(source, R.id.hd_co_unit_input, "field 'hdCoUnitInput'");
    target.hdCoUnitInput = finder.castView(view, R.id.hd_co_unit_input, "field 'hdCoUnitInput'");
    view = finder.findRequiredView(source, R.id.hd_co_unit_click, "field 'hdCoUnitClick'");
    target.hdCoUnitClick = finder.castView(view, R.id.hd_co_unit_click, "field 'hdCoUnitClick'");
    view = finder.findRequiredView(source, R.id.hd_phone_name, "field 'hdPhoneName'");
    target.hdPhoneName = finder.castView(view, R.id.hd_phone_name, "field 'hdPhoneName'");
    view = finder.findRequiredView(source, R.id.hd_phone_name_input, "field 'hdPhoneNameInput'");
    target.hdPhoneNameInput = finder.castView(view, R.id.hd_phone_name_input, "field 'hdPhoneNameInput'");
    view = finder.findRequiredView(source, R.id.hd_phone, "field 'hdPhone'");
    target.hdPhone = finder.castView(view, R.id.hd_phone, "field 'hdPhone'");
    view = finder.findRequiredView(source, R.id.hd_phone_input, "field 'hdPhoneInput'");
    target.hdPhoneInput = finder.castView(view, R.id.hd_phone_input, "field 'hdPhoneInput'");
    // goodslist shows one row per goods item. Each row's own views are bound separately, through
    // the row holder's binder.
    view = finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    target.goodslist = finder.castView(view, R.id.goodslist, "field 'goodslist'");
    view = finder.findRequiredView(source, R.id.hd_publish_set, "field 'hdPublishSet'");
    target.hdPublishSet = finder.castView(view, R.id.hd_publish_set, "field 'hdPublishSet'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    target.hdPublishSetArrow = finder.castView(view, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    target.hdPublishSetClick = finder.castView(view, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    view = finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'");
    target.hd2Accpet = finder.castView(view, R.id.hd2_accpet, "field 'hd2Accpet'");
    view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'");
    target.addGoods = finder.castView(view, R.id.add_goods, "field 'addGoods'");
    // activity_hd2 is the root layout. The activity anchors its image-source popup to this id.
    view = finder.findRequiredView(source, R.id.activity_hd2, "field 'activityHd2'");
    target.activityHd2 = finder.castView(view, R.id.activity_hd2, "field 'activityHd2'");
    // The postage radio buttons and their group come next. The activity listens on the group to
    // show or hide postageMoneySet and fullPostage, which are bound a few lines below.
    view = finder.findRequiredView(source, R.id.seller_postage, "field 'sellerPostage'");
    target.sellerPostage = finder.castView(view, R.id.seller_postage, "field 'sellerPostage'");
    view = finder.findRequiredView(source, R.id.privateBy_postage, "field 'privateByPostage'");
    target.privateByPostage = finder.castView(view, R.id.privateBy_postage, "field 'privateByPostage'");
    view = finder.findRequiredView(source, R.id.postage, "field 'postage'");
    target.postage = finder.castView(view, R.id.postage, "field 'postage'");
    view = finder.findRequiredView(source, R.id.postageTilte, "field 'postageTilte'");
    target.postageTilte = finder.castView(view, R.id.postageTilte, "field 'postageTilte'");
    view = finder.findRequiredView(source, R.id.postage_money_set, "field 'postageMoneySet'");
    target.postageMoneySet = finder.castView(view, R.id.postage_money_set, "field 'postageMoneySet'");
    view = finder.findRequiredView(source, R.id.full_postage_checkbox, "field 'fullPostageCheckbox'");
    target.fullPostageCheckbox = finder.castView(view, R.id.full_postage_checkbox, "field 'fullPostageCheckbox'");
    view = finder.findRequiredView(source, R.id.full_postage, "field 'fullPostage'");
    target.fullPostage = finder.castView(view, R.id.full_postage, "field 'fullPostage'");
    view = finder.findRequiredView(source, R.id.full, "field 'full'");
    target.full = finder.castView(view, R.id.full, "field 'full'");
    view = finder.findRequiredView(source, R.id.et_full_postage_money, "field 'etFullPostageMoney'");
    target.etFullPostageMoney = finder.castView(view, R.id.et_full_postage_money, "field 'etFullPostageMoney'");
    view = finder.findRequiredView(source, R.id.full_center, "field 'fullCenter'");
    target.fullCenter = finder.castView(view, R.id.full_center, "field 'fullCenter'");
    view = finder.findRequiredView(source, R.id.full_end, "field 'fullEnd'");
    target.fullEnd = finder.castView(view, R.id.full_end, "field 'fullEnd'");
    view = finder.findRequiredView(source, R.id.full_money_set, "field 'fullMoneySet'");
    target.fullMoneySet = finder.castView(view, R.id.full_money_set, "field 'fullMoneySet'");
    view = finder.findRequiredView(source, R.id.postage_money, "field 'postageMoney'");
    target.postageMoney = finder.castView(view, R.id.postage_money, "field 'postageMoney'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity holds no view references
   * after unbinding. Any of these fields read after this point is null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hd2Preview = null;
    target.hd2Publish = null;
    target.hd2Bottom = null;
    target.hdHostUnitlistView = null;
    target.hdHostUnit = null;
    target.hdHostUnitInput = null;
    target.hdHostUnitClick = null;
    target.hdCoUnitListView = null;
    target.hdCoUnit = null;
    target.hdCoUnitInput = null;
    target.hdCoUnitClick = null;
    target.hdPhoneName = null;
    target.hdPhoneNameInput = null;
    target.hdPhone = null;
    target.hdPhoneInput = null;
    target.goodslist = null;
    target.hdPublishSet = null;
    target.hdPublishSetArrow = null;
    target.hdPublishSetClick = null;
    target.hd2Accpet = null;
    target.addGoods = null;
    target.activityHd2 = null;
    target.sellerPostage = null;
    target.privateByPostage = null;
    target.postage = null;
    target.postageTilte = null;
    target.postageMoneySet = null;
    target.fullPostageCheckbox = null;
    target.fullPostage = null;
    target.full = null;
    target.etFullPostageMoney = null;
    target.fullCenter = null;
    target.fullEnd = null;
    target.fullMoneySet = null;
    target.postageMoney = null;
  }
}
