/*
 * Looks up each view of a comment row inside the inflated item view and stores it in the matching
 * field of CoopHezuoAllCommentListAdapter.ViewHolder, then clears those fields again on unbind.
 * The holder's constructor triggers this bind through ButterKnife.bind, so every field is set
 * before the adapter's bindViewHolder reads it.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopHezuoAllCommentListAdapter$ViewHolder$$ViewBinder<T extends CoopHezuoAllCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.commentHead = finder.castView(finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'"), R.id.comment_head, "field 'commentHead'");

        target.friendActionName = finder.castView(finder.findRequiredView(source, R.id.friend_action_name, "field 'friendActionName'"), R.id.friend_action_name, "field 'friendActionName'");

        target.tvCommentTime = finder.castView(finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'"), R.id.tv_comment_time, "field 'tvCommentTime'");

        target.friendActionContent = finder.castView(finder.findRequiredView(source, R.id.friend_action_content, "field 'friendActionContent'"), R.id.friend_action_content, "field 'friendActionContent'");

        target.friendActionSeeNumImg = finder.castView(finder.findRequiredView(source, R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'"), R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'");

        target.friendActionSeeNum = finder.castView(finder.findRequiredView(source, R.id.friend_action_see_num, "field 'friendActionSeeNum'"), R.id.friend_action_see_num, "field 'friendActionSeeNum'");

        target.friendActionTalkNumImg = finder.castView(finder.findRequiredView(source, R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'"), R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'");

        target.friendActionTalkNum = finder.castView(finder.findRequiredView(source, R.id.friend_action_talk_num, "field 'friendActionTalkNum'"), R.id.friend_action_talk_num, "field 'friendActionTalkNum'");

        target.commentlistContent = finder.castView(finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'"), R.id.commentlist_content, "field 'commentlistContent'");

        // Both container layouts, ll_show and ll_nodata, must exist in the row layout, since the
        // adapter toggles between them for the empty-list placeholder.
        target.ll_show = finder.castView(finder.findRequiredView(source, R.id.ll_show, "field 'll_show'"), R.id.ll_show, "field 'll_show'");

        target.ll_nodata = finder.castView(finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'");
    }

    @Override
    public void unbind(final T target) {
        target.commentHead = null;
        target.friendActionName = null;
        target.tvCommentTime = null;
        target.friendActionContent = null;
        target.friendActionSeeNumImg = null;
        target.friendActionSeeNum = null;
        target.friendActionTalkNumImg = null;
        target.friendActionTalkNum = null;
        target.commentlistContent = null;

        target.ll_show = null;
        target.ll_nodata = null;

    }

}
