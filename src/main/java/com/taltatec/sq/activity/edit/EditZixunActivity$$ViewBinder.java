/*
 * Copies views from an inflated EditZixunActivity layout into the activity's fields and later
 * clears them. bind handles each of the seventeen fields the same way. findRequiredView looks the
 * id up in the source and fails, naming the quoted field, if the view is absent. castView then
 * casts the view to the field's declared type. unbind sets the same seventeen fields back to null.
 */
package com.taltatec.sq.activity.edit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The bound type is generic, so a subclass of EditZixunActivity can reuse this binder. Each field
 * it writes must stay package-visible and keep a type compatible with its view.
 */
public class EditZixunActivity$$ViewBinder<T extends EditZixunActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs once after the layout exists. Any id missing from the layout stops binding at that
     * field, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The third argument is only a description used in the failure message. The field's
        // declared type, here TextView, decides the cast, whatever the id's prefix suggests.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.tvSort = finder.castView(finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
        target.etAuthor = finder.castView(finder.findRequiredView(source, R.id.et_author, "field 'etAuthor'"), R.id.et_author, "field 'etAuthor'");
        target.etTheme = finder.castView(finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'"), R.id.et_theme, "field 'etTheme'");
        target.ivAddCoverPic = finder.castView(finder.findRequiredView(source, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'"), R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
        target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.cbProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'"), R.id.cb_protocol, "field 'cbProtocol'");
        target.tvProtocol = finder.castView(finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'"), R.id.tv_protocol, "field 'tvProtocol'");
        target.btnPublish = finder.castView(finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'"), R.id.btn_publish, "field 'btnPublish'");
        target.scParent = finder.castView(finder.findRequiredView(source, R.id.sc_parent, "field 'scParent'"), R.id.sc_parent, "field 'scParent'");
        target.activityZixunPublish = finder.castView(finder.findRequiredView(source, R.id.activity_zixun_publish, "field 'activityZixunPublish'"), R.id.activity_zixun_publish, "field 'activityZixunPublish'");
        target.tvZixunDetail = finder.castView(finder.findRequiredView(source, R.id.tv_zixun_detail, "field 'tvZixunDetail'"), R.id.tv_zixun_detail, "field 'tvZixunDetail'");
        target.rbAllSee = finder.castView(finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'"), R.id.rb_all_see, "field 'rbAllSee'");
        target.rbVipSee = finder.castView(finder.findRequiredView(source, R.id.rb_vip_see, "field 'rbVipSee'"), R.id.rb_vip_see, "field 'rbVipSee'");
        target.rgSeeType = finder.castView(finder.findRequiredView(source, R.id.rg_see_type, "field 'rgSeeType'"), R.id.rg_see_type, "field 'rgSeeType'");
    }

    /**
     * Clears every reference set in bind so the activity no longer holds the views. After this,
     * any use of these fields meets null.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvSort = null;
        target.etAuthor = null;
        target.etTheme = null;
        target.ivAddCoverPic = null;
        target.ivCover = null;
        target.cbProtocol = null;
        target.tvProtocol = null;
        target.btnPublish = null;
        target.scParent = null;
        target.activityZixunPublish = null;
        target.tvZixunDetail = null;
        target.rbAllSee = null;
        target.rbVipSee = null;
        target.rgSeeType = null;
    }
}
