/*
 * Looks up each view the publish screen needs in the given source by resource id and stores it in
 * the matching field of the target, then clears those same fields on unbind. Each lookup is
 * required, so bind must run after the layout exists: an id missing from the layout makes
 * findRequiredView fail, and the quoted field description names the field in that error. unbind
 * sets all seventeen fields to null, so the target no longer holds the views.
 */
package com.taltatec.sq.activity.bee_picture.zixunandforum;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T is bounded by the activity type, so this one binder can fill the fields of the activity or any
 * subclass of it.
 */
public class PublishZixunActivity$$ViewBinder<T extends PublishZixunActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup because each found view is stored in its field
        // straight away.
        View view;
        // Every pair works the same way: findRequiredView fetches the view by id, then castView
        // casts it to the declared type of the target field, and the string is only used to
        // describe the field in an error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.et_author, "field 'etAuthor'");
        target.etAuthor = finder.castView(view, R.id.et_author, "field 'etAuthor'");
        view = finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
        target.etTheme = finder.castView(view, R.id.et_theme, "field 'etTheme'");
        view = finder.findRequiredView(source, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
        target.ivAddCoverPic = finder.castView(view, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
        target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
        // The root layout id activity_zixun_publish is stored in the field activityDynamicPublish;
        // the description names the field, not the id.
        view = finder.findRequiredView(source, R.id.activity_zixun_publish, "field 'activityDynamicPublish'");
        target.activityDynamicPublish = finder.castView(view, R.id.activity_zixun_publish, "field 'activityDynamicPublish'");
        view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
        target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
        target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
        view = finder.findRequiredView(source, R.id.tv_zixun_detail, "field 'tvZixunDetail'");
        target.tvZixunDetail = finder.castView(view, R.id.tv_zixun_detail, "field 'tvZixunDetail'");
        // The radio buttons are bound before their group, but the order does not matter here
        // because bind only assigns fields and attaches no listeners.
        view = finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'");
        target.rbAllSee = finder.castView(view, R.id.rb_all_see, "field 'rbAllSee'");
        view = finder.findRequiredView(source, R.id.rb_vip_see, "field 'rbVipSee'");
        target.rbVipSee = finder.castView(view, R.id.rb_vip_see, "field 'rbVipSee'");
        view = finder.findRequiredView(source, R.id.rg_see_type, "field 'rgSeeType'");
        target.rgSeeType = finder.castView(view, R.id.rg_see_type, "field 'rgSeeType'");
        view = finder.findRequiredView(source, R.id.sc_parent, "field 'scParent'");
        target.scParent = finder.castView(view, R.id.sc_parent, "field 'scParent'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound, one null assignment for each
        // field that bind filled.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvSort = null;
        target.etAuthor = null;
        target.etTheme = null;
        target.ivAddCoverPic = null;
        target.ivCover = null;
        target.btnPublish = null;
        target.activityDynamicPublish = null;
        target.cbProtocol = null;
        target.tvProtocol = null;
        target.tvZixunDetail = null;
        target.rbAllSee = null;
        target.rbVipSee = null;
        target.rgSeeType = null;
        target.scParent = null;
    }
}
