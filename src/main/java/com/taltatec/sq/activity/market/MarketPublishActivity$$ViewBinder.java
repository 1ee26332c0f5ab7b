/*
 * Binds the publish screen's layout views to the fields of MarketPublishActivity and later
 * releases them. bind looks up each view by resource id inside the given source, casts it to the
 * field's declared type and assigns it. unbind sets the same fields back to null. The activity
 * reads these fields directly in its setup and click handling, so they must be bound before that
 * code runs and must not be used after unbind.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets this binder fill a MarketPublishActivity or any subclass of it, since
 * the fields are only reached through T.
 */
public class MarketPublishActivity$$ViewBinder<T extends MarketPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView resolves the id inside source, and castView
   * converts the result to the field's type. The quoted description is the field that ButterKnife
   * names in its error when the id is absent or the view has an incompatible type. Either failure
   * throws, so the fields after the failing one stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. It only carries a found view from
    // findRequiredView to castView and holds nothing afterwards.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hd_bg, "field 'hdBg'");
    target.hdBg = finder.castView(view, R.id.hd_bg, "field 'hdBg'");
    view = finder.findRequiredView(source, R.id.hd_sel_img, "field 'hdSelImg'");
    target.hdSelImg = finder.castView(view, R.id.hd_sel_img, "field 'hdSelImg'");
    view = finder.findRequiredView(source, R.id.bottom_set_layout, "field 'bottomSetLayout'");
    target.bottomSetLayout = finder.castView(view, R.id.bottom_set_layout, "field 'bottomSetLayout'");
    view = finder.findRequiredView(source, R.id.hd_theme, "field 'hdTheme'");
    target.hdTheme = finder.castView(view, R.id.hd_theme, "field 'hdTheme'");
    view = finder.findRequiredView(source, R.id.hd_theme_input, "field 'hdThemeInput'");
    target.hdThemeInput = finder.castView(view, R.id.hd_theme_input, "field 'hdThemeInput'");
    view = finder.findRequiredView(source, R.id.hd_publish_person, "field 'hdPublishPerson'");
    target.hdPublishPerson = finder.castView(view, R.id.hd_publish_person, "field 'hdPublishPerson'");
    view = finder.findRequiredView(source, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    target.hdPublishPersonArrow = finder.castView(view, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
    view = finder.findRequiredView(source, R.id.hd_publish_click, "field 'hdPublishClick'");
    target.hdPublishClick = finder.castView(view, R.id.hd_publish_click, "field 'hdPublishClick'");
    view = finder.findRequiredView(source, R.id.market_money_type, "field 'marketMoneyType'");
    target.marketMoneyType = finder.castView(view, R.id.market_money_type, "field 'marketMoneyType'");
    view = finder.findRequiredView(source, R.id.market_money_type_data, "field 'marketMoneyTypeData'");
    target.marketMoneyTypeData = finder.castView(view, R.id.market_money_type_data, "field 'marketMoneyTypeData'");
    // goodslist is the goods list view. Its rows are built by GoodsAdapter, and the ViewHolder of
    // each row is bound by its own binder.
    view = finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    target.goodslist = finder.castView(view, R.id.goodslist, "field 'goodslist'");
    view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'");
    target.addGoods = finder.castView(view, R.id.add_goods, "field 'addGoods'");
    view = finder.findRequiredView(source, R.id.bottom_set, "field 'bottomSet'");
    target.bottomSet = finder.castView(view, R.id.bottom_set, "field 'bottomSet'");
    // The host-unit and co-unit list views bound here receive UnitListAdapter instances in the
    // activity's initData. The adapters supply the rows, so only the containers come from this
    // layout.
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
    // hdPublishSetArrow is both a click target and a status label. The activity writes a fixed
    // text into it when the publish-settings screen returns, and validation compares its text
    // against that same value.
    view = finder.findRequiredView(source, R.id.hd_publish_set, "field 'hdPublishSet'");
    target.hdPublishSet = finder.castView(view, R.id.hd_publish_set, "field 'hdPublishSet'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    target.hdPublishSetArrow = finder.castView(view, R.id.hd_publish_set_arrow, "field 'hdPublishSetArrow'");
    view = finder.findRequiredView(source, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    target.hdPublishSetClick = finder.castView(view, R.id.hd_publish_set_click, "field 'hdPublishSetClick'");
    // The two postage radio buttons and their RadioGroup drive the activity's postage switch.
    // Selecting one shows or hides the postage amount row and the full-postage row that are bound
    // a few lines below.
    view = finder.findRequiredView(source, R.id.seller_postage, "field 'sellerPostage'");
    target.sellerPostage = finder.castView(view, R.id.seller_postage, "field 'sellerPostage'");
    view = finder.findRequiredView(source, R.id.privateBy_postage, "field 'privateByPostage'");
    target.privateByPostage = finder.castView(view, R.id.privateBy_postage, "field 'privateByPostage'");
    view = finder.findRequiredView(source, R.id.postage, "field 'postage'");
    target.postage = finder.castView(view, R.id.postage, "field 'postage'");
    view = finder.findRequiredView(source, R.id.postageTilte, "field 'postageTilte'");
    target.postageTilte = finder.castView(view, R.id.postageTilte, "field 'postageTilte'");
    view = finder.findRequiredView(source, R.id.postage_money, "field 'postageMoney'");
    target.postageMoney = finder.castView(view, R.id.postage_money, "field 'postageMoney'");
    view = finder.findRequiredView(source, R.id.postage_money_set, "field 'postageMoneySet'");
    target.postageMoneySet = finder.castView(view, R.id.postage_money_set, "field 'postageMoneySet'");
    // The checkbox toggles fullMoneySet. etFullPostageMoney is the decimal field whose text the
    // activity parses as the full-postage threshold when it submits.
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
    view = finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'");
    target.hd2Accpet = finder.castView(view, R.id.hd2_accpet, "field 'hd2Accpet'");
    // The publish button and the title bar's right action both run the activity's input
    // validation. Only the publish button sends the form to the server.
    view = finder.findRequiredView(source, R.id.market_publish, "field 'marketPublish'");
    target.marketPublish = finder.castView(view, R.id.market_publish, "field 'marketPublish'");
    view = finder.findRequiredView(source, R.id.talk_phone, "field 'talkPhone'");
    target.talkPhone = finder.castView(view, R.id.talk_phone, "field 'talkPhone'");
    view = finder.findRequiredView(source, R.id.talk_phone_input, "field 'talkPhoneInput'");
    target.talkPhoneInput = finder.castView(view, R.id.talk_phone_input, "field 'talkPhoneInput'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so the activity stops holding
   * references to its old views. No view is touched and no listener is removed here: handlers set
   * on those views stay attached, and any activity code that reads a field afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hdBg = null;
    target.hdSelImg = null;
    target.bottomSetLayout = null;
    target.hdTheme = null;
    target.hdThemeInput = null;
    target.hdPublishPerson = null;
    target.hdPublishPersonArrow = null;
    target.hdPublishClick = null;
    target.marketMoneyType = null;
    target.marketMoneyTypeData = null;
    target.goodslist = null;
    target.addGoods = null;
    target.bottomSet = null;
    target.hdHostUnitlistView = null;
    target.hdHostUnit = null;
    target.hdHostUnitInput = null;
    target.hdHostUnitClick = null;
    target.hdCoUnitListView = null;
    target.hdCoUnit = null;
    target.hdCoUnitInput = null;
    target.hdCoUnitClick = null;
    target.hdPublishSet = null;
    target.hdPublishSetArrow = null;
    target.hdPublishSetClick = null;
    target.sellerPostage = null;
    target.privateByPostage = null;
    target.postage = null;
    target.postageTilte = null;
    target.postageMoney = null;
    target.postageMoneySet = null;
    target.fullPostageCheckbox = null;
    target.fullPostage = null;
    target.full = null;
    target.etFullPostageMoney = null;
    target.fullCenter = null;
    target.fullEnd = null;
    target.fullMoneySet = null;
    target.hd2Accpet = null;
    target.marketPublish = null;
    target.talkPhone = null;
    target.talkPhoneInput = null;
  }
}
