/*
 * Attaches every widget field of FaPiaoDetailActivity to the view with the matching resource id,
 * and later detaches them. bind looks up each id in source through the ButterKnife Finder, casts
 * the view and stores it on the target; unbind sets the same fields back to null. The two methods
 * cover the same fields, so every @Bind field in the activity needs a matching pair of lines in
 * bind and a matching line in unbind. No step depends on another, so the order of the lookups
 * carries no meaning.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Typed on the activity, so bind and unbind can write its package-private view fields directly.
 */
public class FaPiaoDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only holds the view between the find and the
    // cast of each pair.
    View view;
    // findRequiredView fails with an exception when source has no view with this id, and the
    // quoted text names the field in that error. A layout that drops or renames the id therefore
    // stops the screen at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView returns the found view as the field's declared type. Here that is a TextView, even
    // though the id begins with iv_.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Stored into a HexagonView field, so the layout must put that widget class under this id.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_fengwo_flag, "field 'tvFengwoFlag'");
    target.tvFengwoFlag = finder.castView(view, R.id.tv_fengwo_flag, "field 'tvFengwoFlag'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_danju_num, "field 'tvDanjuNum'");
    target.tvDanjuNum = finder.castView(view, R.id.tv_danju_num, "field 'tvDanjuNum'");
    view = finder.findRequiredView(source, R.id.tv_shoufei_project, "field 'tvShoufeiProject'");
    target.tvShoufeiProject = finder.castView(view, R.id.tv_shoufei_project, "field 'tvShoufeiProject'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_taitou, "field 'tvTaitou'");
    target.tvTaitou = finder.castView(view, R.id.tv_taitou, "field 'tvTaitou'");
    view = finder.findRequiredView(source, R.id.tv_recevive_per, "field 'tvRecevivePer'");
    target.tvRecevivePer = finder.castView(view, R.id.tv_recevive_per, "field 'tvRecevivePer'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    // The screen's root LinearLayout is bound like any other widget, so its id must also exist in
    // source.
    view = finder.findRequiredView(source, R.id.activity_fa_piao_detail, "field 'activityFaPiaoDetail'");
    target.activityFaPiaoDetail = finder.castView(view, R.id.activity_fa_piao_detail, "field 'activityFaPiaoDetail'");
    view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
    view = finder.findRequiredView(source, R.id.tv_shoufei_type, "field 'tvShoufeiType'");
    target.tvShoufeiType = finder.castView(view, R.id.tv_shoufei_type, "field 'tvShoufeiType'");
    view = finder.findRequiredView(source, R.id.tv_fapiao_type, "field 'tvFapiaoType'");
    target.tvFapiaoType = finder.castView(view, R.id.tv_fapiao_type, "field 'tvFapiaoType'");
    view = finder.findRequiredView(source, R.id.tv_shuieu_num, "field 'tvShuieuNum'");
    target.tvShuieuNum = finder.castView(view, R.id.tv_shuieu_num, "field 'tvShuieuNum'");
    view = finder.findRequiredView(source, R.id.tv_link_phone, "field 'tvLinkPhone'");
    target.tvLinkPhone = finder.castView(view, R.id.tv_link_phone, "field 'tvLinkPhone'");
    view = finder.findRequiredView(source, R.id.tv_concact_people, "field 'tvConcactPeople'");
    target.tvConcactPeople = finder.castView(view, R.id.tv_concact_people, "field 'tvConcactPeople'");
    // Stored into an EaseImageView field; this is the second avatar widget, shown instead of
    // ivIcon for some records.
    view = finder.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'");
    target.ivPersonIcon = finder.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
    view = finder.findRequiredView(source, R.id.tv_reg_phone, "field 'tvRegPhone'");
    target.tvRegPhone = finder.castView(view, R.id.tv_reg_phone, "field 'tvRegPhone'");
    // The ll_ lookups bind the row containers that the activity shows or hides, while the tv_
    // lookups inside them bind the text.
    view = finder.findRequiredView(source, R.id.ll_reg_mobile, "field 'llRegMobile'");
    target.llRegMobile = finder.castView(view, R.id.ll_reg_mobile, "field 'llRegMobile'");
    view = finder.findRequiredView(source, R.id.tv_reg_address, "field 'tvRegAddress'");
    target.tvRegAddress = finder.castView(view, R.id.tv_reg_address, "field 'tvRegAddress'");
    view = finder.findRequiredView(source, R.id.ll_reg_address, "field 'llRegAddress'");
    target.llRegAddress = finder.castView(view, R.id.ll_reg_address, "field 'llRegAddress'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.ll_bankname, "field 'llBankname'");
    target.llBankname = finder.castView(view, R.id.ll_bankname, "field 'llBankname'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.ll_card_no, "field 'llCardNo'");
    target.llCardNo = finder.castView(view, R.id.ll_card_no, "field 'llCardNo'");
    // This is the last lookup; it binds the container of the optional tax-number row.
    view = finder.findRequiredView(source, R.id.ll_shuiwu, "field 'llShuiwu'");
    target.llShuiwu = finder.castView(view, R.id.ll_shuiwu, "field 'llShuiwu'");
  }

  /**
   * After this runs, the target no longer refers to any bound view, and any access to these fields
   * gives a NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvTitleName = null;
    target.tvFengwoFlag = null;
    target.tvPay = null;
    target.tvDanjuNum = null;
    target.tvShoufeiProject = null;
    target.tvTime = null;
    target.tvPayType = null;
    target.tvTaitou = null;
    target.tvRecevivePer = null;
    target.tvAddr = null;
    target.activityFaPiaoDetail = null;
    target.tvFengwoNum = null;
    target.tvShoufeiType = null;
    target.tvFapiaoType = null;
    target.tvShuieuNum = null;
    target.tvLinkPhone = null;
    target.tvConcactPeople = null;
    target.ivPersonIcon = null;
    target.rlIcon = null;
    target.tvRegPhone = null;
    target.llRegMobile = null;
    target.tvRegAddress = null;
    target.llRegAddress = null;
    target.tvBankName = null;
    target.llBankname = null;
    target.tvCardNo = null;
    target.llCardNo = null;
    // Each field set in bind is cleared here, including llShuiwu. A field added to bind but not
    // listed here would keep its view reference.
    target.llShuiwu = null;
  }
}
