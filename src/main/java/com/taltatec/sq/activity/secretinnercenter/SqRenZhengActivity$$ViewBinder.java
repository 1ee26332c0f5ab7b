/*
 * Binds the activity's layout views to the matching fields of a SqRenZhengActivity and clears them
 * again. bind looks up each view by its resource id in the given source and casts it to the
 * field's declared type. unbind sets every bound field back to null, so bind must run before the
 * fields are used and unbind after the views are no longer needed.
 */
package com.taltatec.sq.activity.secretinnercenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets the same binder fill any subclass of SqRenZhengActivity, because it only
 * writes fields that the activity declares.
 */
public class SqRenZhengActivity$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, so a layout that lacks one of these
   * ids fails at bind time instead of leaving a null field. The quoted text names the field in
   * that failure message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView converts the found View to the field's declared type, which here is TextView even
    // though the id starts with iv.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.etSqType = finder.castView(finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'"), R.id.et_sq_type, "field 'etSqType'");
    target.etSqName = finder.castView(finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'"), R.id.et_sq_name, "field 'etSqName'");
    target.tvZhengshu = finder.castView(finder.findRequiredView(source, R.id.tv_zhengshu, "field 'tvZhengshu'"), R.id.tv_zhengshu, "field 'tvZhengshu'");
    target.ivZhengshu = finder.castView(finder.findRequiredView(source, R.id.iv_zhengshu, "field 'ivZhengshu'"), R.id.iv_zhengshu, "field 'ivZhengshu'");
    target.etAccountName = finder.castView(finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'"), R.id.et_account_name, "field 'etAccountName'");
    target.etAccountNum = finder.castView(finder.findRequiredView(source, R.id.et_account_num, "field 'etAccountNum'"), R.id.et_account_num, "field 'etAccountNum'");
    target.etAddr = finder.castView(finder.findRequiredView(source, R.id.et_addr, "field 'etAddr'"), R.id.et_addr, "field 'etAddr'");
    target.etKaihuType = finder.castView(finder.findRequiredView(source, R.id.et_kaihu_type, "field 'etKaihuType'"), R.id.et_kaihu_type, "field 'etKaihuType'");
    target.etRealName = finder.castView(finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'");
    target.etConcatPhone = finder.castView(finder.findRequiredView(source, R.id.et_concat_phone, "field 'etConcatPhone'"), R.id.et_concat_phone, "field 'etConcatPhone'");
    target.etCardNum = finder.castView(finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'"), R.id.et_card_num, "field 'etCardNum'");
    target.ivCardUp = finder.castView(finder.findRequiredView(source, R.id.iv_card_up, "field 'ivCardUp'"), R.id.iv_card_up, "field 'ivCardUp'");
    target.ivCardDown = finder.castView(finder.findRequiredView(source, R.id.iv_card_down, "field 'ivCardDown'"), R.id.iv_card_down, "field 'ivCardDown'");
    target.tvRenzhengPrice = finder.castView(finder.findRequiredView(source, R.id.tv_renzheng_price, "field 'tvRenzhengPrice'"), R.id.tv_renzheng_price, "field 'tvRenzhengPrice'");
    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    target.tvSqProtcol = finder.castView(finder.findRequiredView(source, R.id.tv_sq_protcol, "field 'tvSqProtcol'"), R.id.tv_sq_protcol, "field 'tvSqProtcol'");
    target.btnSqRenzheng = finder.castView(finder.findRequiredView(source, R.id.btn_sq_renzheng, "field 'btnSqRenzheng'"), R.id.btn_sq_renzheng, "field 'btnSqRenzheng'");
    // The root LinearLayout is bound last; the photo pickers use its id as the anchor for their
    // popup.
    target.activitySqRenZheng = finder.castView(finder.findRequiredView(source, R.id.activity_sq_ren_zheng, "field 'activitySqRenZheng'"), R.id.activity_sq_ren_zheng, "field 'activitySqRenZheng'");
  }

  /**
   * All 21 fields assigned in bind are cleared here, one for one. A field added to bind needs a
   * matching line here so the activity does not keep a reference to a detached view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSqType = null;
    target.etSqName = null;
    target.tvZhengshu = null;
    target.ivZhengshu = null;
    target.etAccountName = null;
    target.etAccountNum = null;
    target.etAddr = null;
    target.etKaihuType = null;
    target.etRealName = null;
    target.etConcatPhone = null;
    target.etCardNum = null;
    target.ivCardUp = null;
    target.ivCardDown = null;
    target.tvRenzhengPrice = null;
    target.cbAgree = null;
    target.tvSqProtcol = null;
    target.btnSqRenzheng = null;
    target.activitySqRenZheng = null;
  }
}
