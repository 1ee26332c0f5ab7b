/*
 * Wires each @Bind field of VipPersonalCardActivity to its view in the inflated layout, then
 * clears those fields again. bind looks up every id through the ButterKnife Finder and casts the
 * view to the field's declared type. unbind sets the same twenty fields back to null. bind has to
 * run after the layout has been set and before any of these fields is read. After unbind the
 * fields are null, so code that still touches them will fail.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class VipPersonalCardActivity$$ViewBinder<T extends VipPersonalCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up and assigns every field in a fixed order. findRequiredView fails when an id is
     * missing from source, and puts the quoted field description into the error, so a layout
     * without one of these ids fails here rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch reference is reused for every lookup, because each view is needed only until
        // castView stores it in its field.
        View view;
        // Each field takes two steps: find by id, then cast to the field's type. A view whose
        // class does not fit the field, such as a plain ImageView where CircleImageView is
        // declared, fails at the cast.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_more_option, "field 'ivMoreOption'");
        target.ivMoreOption = finder.castView(view, R.id.iv_more_option, "field 'ivMoreOption'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_bee_num, "field 'tvBeeNum'");
        target.tvBeeNum = finder.castView(view, R.id.tv_bee_num, "field 'tvBeeNum'");
        view = finder.findRequiredView(source, R.id.tv_set_alias, "field 'tvSetAlias'");
        target.tvSetAlias = finder.castView(view, R.id.tv_set_alias, "field 'tvSetAlias'");
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
        target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
        view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
        target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
        view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
        target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
        view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
        view = finder.findRequiredView(source, R.id.tv_is_auth, "field 'tvIsAuth'");
        target.tvIsAuth = finder.castView(view, R.id.tv_is_auth, "field 'tvIsAuth'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat'");
        target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
        // The layout's root view is bound like any other field, so the layout root must carry this
        // id.
        view = finder.findRequiredView(source, R.id.activity_vip_personal_card, "field 'activityVipPersonalCard'");
        target.activityVipPersonalCard = finder.castView(view, R.id.activity_vip_personal_card, "field 'activityVipPersonalCard'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.ll_images, "field 'llImages'");
        target.llImages = finder.castView(view, R.id.ll_images, "field 'llImages'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds its views once
     * it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.ivMoreOption = null;
        target.ivIcon = null;
        target.tvUserName = null;
        target.tvBeeNum = null;
        target.tvSetAlias = null;
        target.tvAddr = null;
        target.tvSign = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.llDetail = null;
        target.tvGroup = null;
        target.tvIsAuth = null;
        target.btnAdd = null;
        target.btnChat = null;
        target.activityVipPersonalCard = null;
        target.ivSex = null;
        target.llImages = null;
    }
}
