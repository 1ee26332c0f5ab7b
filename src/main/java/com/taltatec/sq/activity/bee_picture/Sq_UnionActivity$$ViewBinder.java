/*
 * Wires the views of the Sq_UnionActivity layout into the activity's fields and releases them
 * again. bind looks up each required id in the source, casts the view to the field's declared type
 * and assigns it, and unbind sets the same eighteen fields back to null. The two methods must stay
 * in step: any field added to one needs a matching line in the other, and each id needs a matching
 * @Bind field in the activity.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The bound type T is any Sq_UnionActivity, so subclasses reuse these assignments for the fields
 * they inherit.
 */
public class Sq_UnionActivity$$ViewBinder<T extends Sq_UnionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is a required one. If an id is absent from the layout, the finder fails and
     * reports the quoted field description instead of leaving the field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView infers the target type from the field, so ivBack receives whatever view iv_back
        // is, cast to the field's declared TextView type.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivChat = finder.castView(finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'"), R.id.iv_chat, "field 'ivChat'");
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.llOne = finder.castView(finder.findRequiredView(source, R.id.ll_one, "field 'llOne'"), R.id.ll_one, "field 'llOne'");
        target.llTwo = finder.castView(finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'"), R.id.ll_two, "field 'llTwo'");
        target.rbMePublish = finder.castView(finder.findRequiredView(source, R.id.rb_me_publish, "field 'rbMePublish'"), R.id.rb_me_publish, "field 'rbMePublish'");
        target.rbMeJoined = finder.castView(finder.findRequiredView(source, R.id.rb_me_joined, "field 'rbMeJoined'"), R.id.rb_me_joined, "field 'rbMeJoined'");
        target.lvMain = finder.castView(finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'"), R.id.lv_main, "field 'lvMain'");
        target.activitySqUnion = finder.castView(finder.findRequiredView(source, R.id.activity_sq_union, "field 'activitySqUnion'"), R.id.activity_sq_union, "field 'activitySqUnion'");
        target.rgMain = finder.castView(finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'"), R.id.rg_main, "field 'rgMain'");
        target.tvSqName = finder.castView(finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'"), R.id.tv_sq_name, "field 'tvSqName'");
        target.tvGgTime = finder.castView(finder.findRequiredView(source, R.id.tv_gg_time, "field 'tvGgTime'"), R.id.tv_gg_time, "field 'tvGgTime'");
        target.btnAddGonggao = finder.castView(finder.findRequiredView(source, R.id.btn_add_gonggao, "field 'btnAddGonggao'"), R.id.btn_add_gonggao, "field 'btnAddGonggao'");
        target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");
        // The field name and the id differ here: refreshLayout is bound to R.id.refresh, not to an
        // id derived from the field name.
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected once the activity is unbound. Any
        // activity code that runs after this would see null fields.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivChat = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvContent = null;
        target.llOne = null;
        target.llTwo = null;
        target.rbMePublish = null;
        target.rbMeJoined = null;
        target.lvMain = null;
        target.activitySqUnion = null;
        target.rgMain = null;
        target.tvSqName = null;
        target.tvGgTime = null;
        target.btnAddGonggao = null;
        target.ivNothing = null;
        target.refreshLayout = null;
    }
}
