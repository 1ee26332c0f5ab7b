/*
 * Connects the detail activity's view fields to its layout through ButterKnife. bind finds each
 * required view by its R.id inside source, casts it to the type of the target's field and assigns
 * it. unbind sets the same fields back to null. Each field is written by both methods, so a field
 * added to one needs the same entry in the other.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The T bound lets bind and unbind write the activity's package-visible view fields directly.
 * castView infers each cast type from the field being assigned.
 */
public class ZixunOrForumAndDynamicDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.ZixunOrForumAndDynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Assigns every view field of the target from source. findRequiredView throws when an id is
     * missing from the inflated layout. The quoted "field '...'" text only appears in that error
     * message, so each entry must match the field it fills.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
        target.ivTopShare = finder.castView(finder.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare'"), R.id.iv_top_share, "field 'ivTopShare'");
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvPublishPerson = finder.castView(finder.findRequiredView(source, R.id.tv_publish_person, "field 'tvPublishPerson'"), R.id.tv_publish_person, "field 'tvPublishPerson'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");

        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"),
                R.id.tv_detail, "field 'tvDetail'");

        target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.tvShareNum = finder.castView(finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'"), R.id.tv_share_num, "field 'tvShareNum'");
        target.ivSongchang = finder.castView(finder.findRequiredView(source, R.id.iv_songchang, "field 'ivSongchang'"), R.id.iv_songchang, "field 'ivSongchang'");
        target.tvSongcangNum = finder.castView(finder.findRequiredView(source, R.id.tv_songcang_num, "field 'tvSongcangNum'"), R.id.tv_songcang_num, "field 'tvSongcangNum'");
        target.ivZan = finder.castView(finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'"), R.id.iv_zan, "field 'ivZan'");
        target.tvZanNum = finder.castView(finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'"), R.id.tv_zan_num, "field 'tvZanNum'");
        target.rbAll = finder.castView(finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'"), R.id.rb_all, "field 'rbAll'");
        target.rbMe = finder.castView(finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'"), R.id.rb_me, "field 'rbMe'");
        target.rgComment = finder.castView(finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'"), R.id.rg_comment, "field 'rgComment'");
        target.lvComment = finder.castView(finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'"), R.id.lv_comment, "field 'lvComment'");
        target.btnComment = finder.castView(finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'"), R.id.btn_comment, "field 'btnComment'");
        target.activityZixunOrForumAndDynamicDetail = finder.castView(finder.findRequiredView(source, R.id.activity_zixun_or_forum_and_dynamic_detail, "field 'activityZixunOrForumAndDynamicDetail'"), R.id.activity_zixun_or_forum_and_dynamic_detail, "field 'activityZixunOrForumAndDynamicDetail'");
        target.tvTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");

        {

            // These two lookups run last, after the others. They follow the same required-view
            // rule, so a layout without scroll_view or iv_circle_icon fails binding here.
            target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"),
                    R.id.scroll_view, "field 'scrollView'");
            target.ivCircleImageView = finder.castView(finder.findRequiredView(source, R.id.iv_circle_icon, "field 'ivCircleImageView'"),
                    R.id.iv_circle_icon, "field 'ivCircleImageView'");
        }

    }

    /**
     * Clears every field that bind set, in the same order, so the activity holds no references to
     * views after unbinding. A field added to bind but not here would keep its view alive.
     */
    @Override
    public void unbind(final T target) {

        target.ivBack = null;
        target.ivMore = null;
        target.ivTopShare = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvPublishPerson = null;
        target.tvTime = null;

        target.tvDetail = null;

        target.ivShare = null;
        target.tvShareNum = null;
        target.ivSongchang = null;
        target.tvSongcangNum = null;
        target.ivZan = null;
        target.tvZanNum = null;
        target.rbAll = null;
        target.rbMe = null;
        target.rgComment = null;
        target.lvComment = null;
        target.btnComment = null;
        target.activityZixunOrForumAndDynamicDetail = null;
        target.tvTopTitle = null;
        target.refresh = null;
        {

            target.scrollView = null;
            target.ivCircleImageView = null;
        }

    }
}
