/*
 * Connects an EditForumActivity's view fields to the views of its inflated layout, and later lets
 * go of them. ButterKnife calls bind with a finder and a source to search. Each field is filled by
 * looking up its resource id and casting the view found to the field's declared type. unbind sets
 * the same eighteen fields back to null. The activity's fields must stay non-private, because this
 * class assigns them directly.
 */
package com.taltatec.sq.activity.edit;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class EditForumActivity$$ViewBinder<T extends EditForumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids stops binding with
   * an exception whose message carries the quoted field name. castView then converts the view to
   * the type the target field is declared with, for example the iv_back view into the type of
   * ivBack.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tvSort = finder.castView(finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
    target.etAuthor = finder.castView(finder.findRequiredView(source, R.id.et_author, "field 'etAuthor'"), R.id.et_author, "field 'etAuthor'");
    target.etTheme = finder.castView(finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'"), R.id.et_theme, "field 'etTheme'");
    target.tvSelectPublishPer = finder.castView(finder.findRequiredView(source, R.id.tv_select_publish_per, "field 'tvSelectPublishPer'"), R.id.tv_select_publish_per, "field 'tvSelectPublishPer'");
    target.ivAddCoverPic = finder.castView(finder.findRequiredView(source, R.id.iv_add_cover_pic, "field 'ivAddCoverPic'"), R.id.iv_add_cover_pic, "field 'ivAddCoverPic'");
    target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.cbProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'"), R.id.cb_protocol, "field 'cbProtocol'");
    target.tvProtocol = finder.castView(finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'"), R.id.tv_protocol, "field 'tvProtocol'");
    target.btnPublish = finder.castView(finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'"), R.id.btn_publish, "field 'btnPublish'");
    target.scParent = finder.castView(finder.findRequiredView(source, R.id.sc_parent, "field 'scParent'"), R.id.sc_parent, "field 'scParent'");
    target.activityForumPublish = finder.castView(finder.findRequiredView(source, R.id.activity_forum_publish, "field 'activityForumPublish'"), R.id.activity_forum_publish, "field 'activityForumPublish'");
    target.tvZixunDetail = finder.castView(finder.findRequiredView(source, R.id.tv_zixun_detail, "field 'tvZixunDetail'"), R.id.tv_zixun_detail, "field 'tvZixunDetail'");
    target.rbAllSee = finder.castView(finder.findRequiredView(source, R.id.rb_all_see, "field 'rbAllSee'"), R.id.rb_all_see, "field 'rbAllSee'");
    target.rbVipSee = finder.castView(finder.findRequiredView(source, R.id.rb_vip_see, "field 'rbVipSee'"), R.id.rb_vip_see, "field 'rbVipSee'");
    target.rgSeeType = finder.castView(finder.findRequiredView(source, R.id.rg_see_type, "field 'rgSeeType'"), R.id.rg_see_type, "field 'rgSeeType'");
  }

  /**
   * Clearing every reference after the views are torn down keeps the activity from holding on to
   * them. The fields must not be used after this call, since each one is then null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvSort = null;
    target.etAuthor = null;
    target.etTheme = null;
    target.tvSelectPublishPer = null;
    target.ivAddCoverPic = null;
    target.ivCover = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btnPublish = null;
    target.scParent = null;
    target.activityForumPublish = null;
    target.tvZixunDetail = null;
    target.rbAllSee = null;
    target.rbVipSee = null;
    target.rgSeeType = null;
  }
}
