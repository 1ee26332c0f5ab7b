/*
 * Copies each view the MxChildActivity layout needs into the matching field of the target, then
 * clears those same fields on unbind. bind looks up every id in source through the finder, which
 * fails at the first id that is absent. It then casts the result to the field's declared type,
 * which also fails on a mismatch, and the quoted text names the field in those failure messages.
 * unbind nulls exactly the fields bind set, so the fields are only usable between the two calls.
 */
package com.taltatec.sq.activity.me.financial;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generic over any MxChildActivity subtype, so the same binder serves subclasses; the fields it
 * writes have package access in the activity, which is why this class lives in the same package.
 */
public class MxChildActivity$$ViewBinder<T extends MxChildActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One find-then-cast pair per field, in the order the activity declares them; the single local
     * view is reused for every lookup, so each cast must come right after its own find, before the
     * next find overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, so a layout without
        // title_bar stops binding here and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView checks the found view against the field's type (EaseTitleBar here); a layout
        // that puts some other widget under this id fails, and the message names titleBar.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.activity_my_child, "field 'activityMyChild'");
        target.activityMyChild = finder.castView(view, R.id.activity_my_child, "field 'activityMyChild'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.beeno, "field 'beeno'");
        target.beeno = finder.castView(view, R.id.beeno, "field 'beeno'");
        view = finder.findRequiredView(source, R.id.document_no, "field 'documentNo'");
        target.documentNo = finder.castView(view, R.id.document_no, "field 'documentNo'");
        // The id is type but the field is moneyType; the description string carries the field
        // name, so an error reports moneyType rather than the id.
        view = finder.findRequiredView(source, R.id.type, "field 'moneyType'");
        target.moneyType = finder.castView(view, R.id.type, "field 'moneyType'");
        view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
        target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");
        view = finder.findRequiredView(source, R.id.mx, "field 'mx'");
        target.mx = finder.castView(view, R.id.mx, "field 'mx'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.big_money, "field 'bigMoney'");
        target.bigMoney = finder.castView(view, R.id.big_money, "field 'bigMoney'");
        // assonHead, avatar, avatar2 and ivIcon are cast to HexagonView and EaseImageView, so
        // these ids must hold those widgets or subclasses of them in the layout.
        view = finder.findRequiredView(source, R.id.asson_head, "field 'assonHead'");
        target.assonHead = finder.castView(view, R.id.asson_head, "field 'assonHead'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.avatar2, "field 'avatar2'");
        target.avatar2 = finder.castView(view, R.id.avatar2, "field 'avatar2'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_fengwo_flag, "field 'tvFengwoFlag'");
        target.tvFengwoFlag = finder.castView(view, R.id.tv_fengwo_flag, "field 'tvFengwoFlag'");
        view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
        target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
        view = finder.findRequiredView(source, R.id.tv_danju_num, "field 'tvDanjuNum'");
        target.tvDanjuNum = finder.castView(view, R.id.tv_danju_num, "field 'tvDanjuNum'");
        view = finder.findRequiredView(source, R.id.tv_shoufei_type, "field 'tvShoufeiType'");
        target.tvShoufeiType = finder.castView(view, R.id.tv_shoufei_type, "field 'tvShoufeiType'");
        view = finder.findRequiredView(source, R.id.tv_shoufei_project, "field 'tvShoufeiProject'");
        target.tvShoufeiProject = finder.castView(view, R.id.tv_shoufei_project, "field 'tvShoufeiProject'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.tv_fapiao_type, "field 'tvFapiaoType'");
        target.tvFapiaoType = finder.castView(view, R.id.tv_fapiao_type, "field 'tvFapiaoType'");
        view = finder.findRequiredView(source, R.id.tv_taitou, "field 'tvTaitou'");
        target.tvTaitou = finder.castView(view, R.id.tv_taitou, "field 'tvTaitou'");
        view = finder.findRequiredView(source, R.id.tv_shuieu_num, "field 'tvShuieuNum'");
        target.tvShuieuNum = finder.castView(view, R.id.tv_shuieu_num, "field 'tvShuieuNum'");
        view = finder.findRequiredView(source, R.id.tv_recevive_per, "field 'tvRecevivePer'");
        target.tvRecevivePer = finder.castView(view, R.id.tv_recevive_per, "field 'tvRecevivePer'");
        view = finder.findRequiredView(source, R.id.tv_link_phone, "field 'tvLinkPhone'");
        target.tvLinkPhone = finder.castView(view, R.id.tv_link_phone, "field 'tvLinkPhone'");
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.tv_concact_people, "field 'tvConcactPeople'");
        target.tvConcactPeople = finder.castView(view, R.id.tv_concact_people, "field 'tvConcactPeople'");
        view = finder.findRequiredView(source, R.id.bottom_invoce, "field 'bottomInvoce'");
        target.bottomInvoce = finder.castView(view, R.id.bottom_invoce, "field 'bottomInvoce'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        // addInvoce and fapiaoItems are plain View fields, so no cast is done and any widget under
        // these ids is accepted; the activity only toggles their visibility and sets click
        // listeners on them.
        view = finder.findRequiredView(source, R.id.add_invoce, "field 'addInvoce'");
        target.addInvoce = view;
        view = finder.findRequiredView(source, R.id.fapiao_items, "field 'fapiaoItems'");
        target.fapiaoItems = view;
    }

    /**
     * Drops every view reference bind set; after this the activity's view fields are null, so code
     * that runs later must not dereference them.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.head = null;
        target.mRecyclerView = null;
        target.activityMyChild = null;
        target.name = null;
        target.beeno = null;
        target.documentNo = null;
        target.moneyType = null;
        target.projectName = null;
        target.mx = null;
        target.time = null;
        target.bigMoney = null;
        target.assonHead = null;
        target.avatar = null;
        target.avatar2 = null;
        target.ivIcon = null;
        target.tvTitleName = null;
        target.tvFengwoFlag = null;
        target.tvFengwoNum = null;
        target.tvDanjuNum = null;
        target.tvShoufeiType = null;
        target.tvShoufeiProject = null;
        target.tvTime = null;
        target.tvPayType = null;
        target.tvFapiaoType = null;
        target.tvTaitou = null;
        target.tvShuieuNum = null;
        target.tvRecevivePer = null;
        target.tvLinkPhone = null;
        target.tvAddr = null;
        target.tvConcactPeople = null;
        target.bottomInvoce = null;
        target.tvPay = null;
        target.addInvoce = null;
        target.fapiaoItems = null;
    }
}
