/*
 * Connects the dismiss screen's view fields to the views in its layout. bind looks up each
 * required view by id in the source, casts it to the target field's type and assigns it. unbind
 * sets every one of those fields back to null. bind therefore has to run on a source whose layout
 * already contains all twenty-one ids, and unbind clears exactly the fields that bind filled.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generic over T so the same binder also serves subclasses of the dismiss activity, since it only
 * touches fields they inherit.
 */
public class DisMissSqActivity$$ViewBinder<T extends DisMissSqActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id follows the same two steps: findRequiredView fails if the id is absent from the
     * source, and castView converts the view to the field's declared type. The quoted field
     * description is what the finder reports when either step fails, so it should keep naming the
     * field it fills.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is stored in its field
        // before the next search starts.
        View view;
        // The back control is bound to a TextView field in the activity even though its id reads
        // like an image, so castView produces a TextView here.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.iv_right_union, "field 'ivRightUnion'");
        target.ivRightUnion = finder.castView(view, R.id.iv_right_union, "field 'ivRightUnion'");
        view = finder.findRequiredView(source, R.id.iv_right_act, "field 'ivRightAct'");
        target.ivRightAct = finder.castView(view, R.id.iv_right_act, "field 'ivRightAct'");
        view = finder.findRequiredView(source, R.id.iv_right_coop, "field 'ivRightCoop'");
        target.ivRightCoop = finder.castView(view, R.id.iv_right_coop, "field 'ivRightCoop'");
        view = finder.findRequiredView(source, R.id.iv_right_coop_pay, "field 'ivRightCoopPay'");
        target.ivRightCoopPay = finder.castView(view, R.id.iv_right_coop_pay, "field 'ivRightCoopPay'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        // The root LinearLayout of the screen is bound too; the activity keeps it as a field with
        // the rest.
        view = finder.findRequiredView(source, R.id.activity_dis_miss_sq, "field 'activityDisMissSq'");
        target.activityDisMissSq = finder.castView(view, R.id.activity_dis_miss_sq, "field 'activityDisMissSq'");
        view = finder.findRequiredView(source, R.id.tv_vip_res, "field 'tvVipRes'");
        target.tvVipRes = finder.castView(view, R.id.tv_vip_res, "field 'tvVipRes'");
        view = finder.findRequiredView(source, R.id.tv_union_res, "field 'tvUnionRes'");
        target.tvUnionRes = finder.castView(view, R.id.tv_union_res, "field 'tvUnionRes'");
        view = finder.findRequiredView(source, R.id.tv_act_res, "field 'tvActRes'");
        target.tvActRes = finder.castView(view, R.id.tv_act_res, "field 'tvActRes'");
        view = finder.findRequiredView(source, R.id.tv_coop_res, "field 'tvCoopRes'");
        target.tvCoopRes = finder.castView(view, R.id.tv_coop_res, "field 'tvCoopRes'");
        view = finder.findRequiredView(source, R.id.tv_pay_res, "field 'tvPayRes'");
        target.tvPayRes = finder.castView(view, R.id.tv_pay_res, "field 'tvPayRes'");
        // The five row containers come last; the activity attaches click listeners only to rows
        // whose count is not zero.
        view = finder.findRequiredView(source, R.id.ll_vip_item, "field 'llVipItem'");
        target.llVipItem = finder.castView(view, R.id.ll_vip_item, "field 'llVipItem'");
        view = finder.findRequiredView(source, R.id.ll_union_item, "field 'llUnionItem'");
        target.llUnionItem = finder.castView(view, R.id.ll_union_item, "field 'llUnionItem'");
        view = finder.findRequiredView(source, R.id.ll_act_item, "field 'llActItem'");
        target.llActItem = finder.castView(view, R.id.ll_act_item, "field 'llActItem'");
        view = finder.findRequiredView(source, R.id.ll_coop_item, "field 'llCoopItem'");
        target.llCoopItem = finder.castView(view, R.id.ll_coop_item, "field 'llCoopItem'");
        view = finder.findRequiredView(source, R.id.ll_pay_item, "field 'llPayItem'");
        target.llPayItem = finder.castView(view, R.id.ll_pay_item, "field 'llPayItem'");
    }

    /**
     * Nulls each field that bind set, in the same order, so the activity no longer holds view
     * references after unbinding. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.ivRight = null;
        target.ivRightUnion = null;
        target.ivRightAct = null;
        target.ivRightCoop = null;
        target.ivRightCoopPay = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.activityDisMissSq = null;
        target.tvVipRes = null;
        target.tvUnionRes = null;
        target.tvActRes = null;
        target.tvCoopRes = null;
        target.tvPayRes = null;
        target.llVipItem = null;
        target.llUnionItem = null;
        target.llActItem = null;
        target.llCoopItem = null;
        target.llPayItem = null;
    }
}
