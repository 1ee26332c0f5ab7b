/*
 * Attaches each view field of PublishGonggaoActivity to the layout view with the matching id, and
 * clears those fields again. bind looks up each id in source through the Finder and assigns the
 * view to the target's field. unbind sets the same twenty fields back to null. Binding has to
 * happen before the activity reads any of these fields, and unbinding after its last use of them.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishGonggaoActivity$$ViewBinder<T extends PublishGonggaoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is a required one, so a layout without one of these ids makes findRequiredView
     * fail at that field instead of leaving it null. The quoted field name is passed only so the
     * failure message can name the field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line finds the id in source, casts the view to the field's declared type and
        // assigns it; here iv_back is cast to the TextView that the activity declares, not to an
        // ImageView.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.etTitle = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
        target.richEditor = finder.castView(finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'"), R.id.richEditor, "field 'richEditor'");
        target.ivSelePic = finder.castView(finder.findRequiredView(source, R.id.iv_sele_pic, "field 'ivSelePic'"), R.id.iv_sele_pic, "field 'ivSelePic'");
        target.rbAllSee = finder.castView(finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'"), R.id.rb_all_see, "field 'rbAllSee'");
        target.rbOnlyVipSee = finder.castView(finder.findRequiredView(source, R.id.rb_only_vip_see, "field 'rbOnlyVipSee'"), R.id.rb_only_vip_see, "field 'rbOnlyVipSee'");
        target.rgMain = finder.castView(finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'"), R.id.rg_main, "field 'rgMain'");
        target.btnPublish = finder.castView(finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'"), R.id.btn_publish, "field 'btnPublish'");
        target.activityPublishGonggao = finder.castView(finder.findRequiredView(source, R.id.activity_publish_gonggao, "field 'activityPublishGonggao'"), R.id.activity_publish_gonggao, "field 'activityPublishGonggao'");
        target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
        target.tvEditVote = finder.castView(finder.findRequiredView(source, R.id.tv_edit_vote, "field 'tvEditVote'"), R.id.tv_edit_vote, "field 'tvEditVote'");
        target.lvOption = finder.castView(finder.findRequiredView(source, R.id.lv_option, "field 'lvOption'"), R.id.lv_option, "field 'lvOption'");
        target.tvSelectModel = finder.castView(finder.findRequiredView(source, R.id.tv_select_model, "field 'tvSelectModel'"), R.id.tv_select_model, "field 'tvSelectModel'");
        target.llVote = finder.castView(finder.findRequiredView(source, R.id.ll_vote, "field 'llVote'"), R.id.ll_vote, "field 'llVote'");
        target.tvCustomerOption = finder.castView(finder.findRequiredView(source, R.id.tv_customer_option, "field 'tvCustomerOption'"), R.id.tv_customer_option, "field 'tvCustomerOption'");
        // Here the field name and the id differ: sc_parent is filled from scrollview_parenet, so
        // renaming either the field or the id means changing this line as well.
        target.sc_parent = finder.castView(finder.findRequiredView(source, R.id.scrollview_parenet, "field 'sc_parent'"), R.id.scrollview_parenet, "field 'sc_parent'");
        // tv_vote_end_time is also filled from an id with another name, tv_end_time.
        target.tv_vote_end_time = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_vote_end_time'"), R.id.tv_end_time, "field 'tv_vote_end_time'");
    }

    /**
     * Nulls exactly the fields that bind sets; after this call the activity must not use any of
     * them, because each one is a null reference.
     */
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvType = null;
        target.etTitle = null;
        target.richEditor = null;
        target.ivSelePic = null;
        target.rbAllSee = null;
        target.rbOnlyVipSee = null;
        target.rgMain = null;
        target.btnPublish = null;
        target.activityPublishGonggao = null;
        target.llNormal = null;
        target.tvEditVote = null;
        target.lvOption = null;
        target.tvSelectModel = null;
        target.llVote = null;
        target.tvCustomerOption = null;
        target.sc_parent = null;
        target.tv_vote_end_time = null;
    }
}
