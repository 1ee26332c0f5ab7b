/*
 * Connects the detail activity's view fields to views in its layout, and later releases them. bind
 * looks up each of 32 view ids in source through the ButterKnife finder and casts each view to the
 * type of the matching field; unbind sets the same 32 fields back to null. Every lookup is
 * required, so bind must run once the layout is in place. After unbind the fields stay null until
 * bind runs again.
 */
package com.taltatec.sq.activity.secretinnercenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter is bounded by ShenPiActivityDetail so the assignments compile against that
 * class's package-private fields from within the same package.
 */
public class ShenPiActivityDetail$$ViewBinder<T extends com.taltatec.sq.activity.secretinnercenter.ShenPiActivityDetail>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every field in one pass, in the order below. A missing id stops binding with an error
     * naming the field, and the fields after it are left unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent. castView then
        // casts the view to the field's declared type, inferred from the assignment target.
        target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        // The iv_back view is cast to TextView, because that is how ivBack is declared in the
        // activity.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");
        target.tvBuildTime = finder.castView(finder.findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'"), R.id.tv_build_time, "field 'tvBuildTime'");
        target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvPricePerPerson = finder.castView(finder.findRequiredView(source, R.id.tv_price_per_person, "field 'tvPricePerPerson'"), R.id.tv_price_per_person, "field 'tvPricePerPerson'");
        target.tvCountLimit = finder.castView(finder.findRequiredView(source, R.id.tv_count_limit, "field 'tvCountLimit'"), R.id.tv_count_limit, "field 'tvCountLimit'");
        // tv_main_unit is cast to MyListView, the declared type of tvMainUnit, so that view must
        // be a list and not plain text.
        target.tvMainUnit = finder.castView(finder.findRequiredView(source, R.id.tv_main_unit, "field 'tvMainUnit'"), R.id.tv_main_unit, "field 'tvMainUnit'");
        target.tvConcact = finder.castView(finder.findRequiredView(source, R.id.tv_concact, "field 'tvConcact'"), R.id.tv_concact, "field 'tvConcact'");
        // The consult button; its click handler is attached only later, in the activity's
        // bindListeners.
        target.btnOnlineZixun = finder.castView(finder.findRequiredView(source, R.id.btn_online_zixun, "field 'btnOnlineZixun'"), R.id.btn_online_zixun, "field 'btnOnlineZixun'");
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'");
        target.tvLookErweiCode = finder.castView(finder.findRequiredView(source, R.id.tv_look_erwei_code, "field 'tvLookErweiCode'"), R.id.tv_look_erwei_code, "field 'tvLookErweiCode'");
        // Cast to ListView; the activity gives it an adapter only when there are assisting units.
        target.lvHandunit = finder.castView(finder.findRequiredView(source, R.id.lv_handunit, "field 'lvHandunit'"), R.id.lv_handunit, "field 'lvHandunit'");
        // The field name keeps its underscore, so the description string matches it exactly.
        target.tv_act_detail = finder.castView(finder.findRequiredView(source, R.id.tv_act_detail, "field 'tv_act_detail'"), R.id.tv_act_detail, "field 'tv_act_detail'");
        target.btnRefuse = finder.castView(finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse'"), R.id.btn_refuse, "field 'btnRefuse'");
        target.btnAgree = finder.castView(finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'"), R.id.btn_agree, "field 'btnAgree'");
        target.activityDetailSingle = finder.castView(finder.findRequiredView(source, R.id.activity_detail_single, "field 'activityDetailSingle'"), R.id.activity_detail_single, "field 'activityDetailSingle'");
        target.ivTopShare = finder.castView(finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'"), R.id.iv_top_share, "field 'ivTopShare'");
        target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.ivPersonIcon = finder.castView(finder.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'"), R.id.iv_person_icon, "field 'ivPersonIcon'");
        target.ivSqIcon = finder.castView(finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'"), R.id.iv_sq_icon, "field 'ivSqIcon'");
        target.rlIcon = finder.castView(finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'"), R.id.rl_icon, "field 'rlIcon'");
        target.tvPublishContent = finder.castView(finder.findRequiredView(source, R.id.tv_publish_content, "field 'tvPublishContent'"), R.id.tv_publish_content, "field 'tvPublishContent'");
        // Cast to ObservableScrollView, whose scroll listener the activity registers after the
        // cover is measured.
        target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        // The same view is also looked up directly by id in the activity's setupTitleBarHeight.
        target.appBarLayoutMain = finder.castView(finder.findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'"), R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
        target.llXiebanUnit = finder.castView(finder.findRequiredView(source, R.id.ll_xieban_unit, "field 'llXiebanUnit'"), R.id.ll_xieban_unit, "field 'llXiebanUnit'");
    }

    /**
     * Clears exactly the fields that bind set, so the target keeps no view references. Code that
     * touches one of these fields afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTypeName = null;
        target.tvBuildTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStatus = null;
        target.tvAddress = null;
        target.tvPricePerPerson = null;
        target.tvCountLimit = null;
        target.tvMainUnit = null;
        target.tvConcact = null;
        target.btnOnlineZixun = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvLookErweiCode = null;
        target.lvHandunit = null;
        target.tv_act_detail = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.activityDetailSingle = null;
        target.ivTopShare = null;
        target.llBottom = null;
        target.ivPersonIcon = null;
        target.ivSqIcon = null;
        target.rlIcon = null;
        target.tvPublishContent = null;
        target.scrollview = null;
        target.rlTitle = null;
        target.appBarLayoutMain = null;
        target.llXiebanUnit = null;
    }
}
