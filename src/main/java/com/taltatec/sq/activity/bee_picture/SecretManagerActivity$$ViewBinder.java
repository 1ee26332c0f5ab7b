/*
 * Copies the views of a SecretManagerActivity layout into the activity's annotated fields and
 * clears them again. bind resolves each id against the source through the ButterKnife Finder:
 * findRequiredView fails on a missing id, and castView converts the found view to the field's
 * declared type. Each field in the activity must therefore match the type of the view behind its
 * id. unbind sets the same thirteen fields back to null, so the activity holds no view references
 * until bind runs again.
 */
package com.taltatec.sq.activity.bee_picture;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

/**
 * Butterknife注入框架的工具类
 */
public class SecretManagerActivity$$ViewBinder<T extends SecretManagerActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description such as "field 'ivSqIcon'", which ButterKnife uses in its
     * error when the id is absent from source. A layout that lacks any one of these ids stops
     * binding at that view. The generic T lets the same binder fill fields on subclasses of
     * SecretManagerActivity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ivSqIcon is declared as a HexagonView in the activity, so the view under iv_sq_icon must
        // be a HexagonView or the cast fails.
        target.ivSqIcon = finder.castView(finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'"),
                R.id.iv_sq_icon, "field 'ivSqIcon'");
        target.tvSqName = finder.castView(finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'"),
                R.id.tv_sq_name, "field 'tvSqName'");
        target.llSqSet = finder.castView(finder.findRequiredView(source, R.id.ll_sq_set, "field 'llSqSet'"),
                R.id.ll_sq_set, "field 'llSqSet'");
        target.llActManager = finder.castView(finder.findRequiredView(source, R.id.ll_act_manager, "field 'llActManager'"),
                R.id.ll_act_manager, "field 'llActManager'");
        target.llCoopManager = finder.castView(finder.findRequiredView(source, R.id.ll_coop_manager, "field 'llCoopManager'"),
                R.id.ll_coop_manager, "field 'llCoopManager'");
        target.llSixBee = finder.castView(finder.findRequiredView(source, R.id.ll_six_bee, "field 'llSixBee'"),
                R.id.ll_six_bee, "field 'llSixBee'");
        target.llFinanceCenter = finder.castView(finder.findRequiredView(source, R.id.ll_finance_center, "field 'llFinanceCenter'"),
                R.id.ll_finance_center, "field 'llFinanceCenter'");
        target.activitySecretManager = finder.castView(finder.findRequiredView(source, R.id.activity_secret_manager, "field 'activitySecretManager'"),
                R.id.activity_secret_manager, "field 'activitySecretManager'");
        // ivBack is declared as a TextView in the activity, so the view under iv_back must be a
        // TextView for this cast to succeed.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"),
                R.id.iv_back, "field 'ivBack'");
        target.tv_fengwohao = finder.castView(finder.findRequiredView(source, R.id.tv_fengwohao, "field 'tv_fengwohao'"),
                R.id.tv_fengwohao, "field 'tv_fengwohao'");
        target.iv_background = finder.castView(finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'"),
                R.id.iv_background, "field 'iv_background'");
        target.ll_vip_manager = finder.castView(finder.findRequiredView(source, R.id.ll_vip_manager, "field 'll_vip_manager'"),
                R.id.ll_vip_manager, "field 'll_vip_manager'");
        target.ll_promote_manage = finder.castView(finder.findRequiredView(source, R.id.ll_promote_manage, "field 'll_promote_manage'"),
                R.id.ll_promote_manage, "field 'll_promote_manage'");
    }

    /**
     * Clears exactly the fields that bind sets, in the same order. Any field added to bind needs a
     * matching line here, or that view stays referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivSqIcon = null;
        target.tvSqName = null;
        target.llSqSet = null;
        target.llActManager = null;
        target.llCoopManager = null;
        target.llSixBee = null;
        target.llFinanceCenter = null;
        target.activitySecretManager = null;
        target.ivBack = null;
        target.tv_fengwohao = null;
        target.iv_background = null;
        target.ll_vip_manager = null;
        target.ll_promote_manage = null;
    }

}
