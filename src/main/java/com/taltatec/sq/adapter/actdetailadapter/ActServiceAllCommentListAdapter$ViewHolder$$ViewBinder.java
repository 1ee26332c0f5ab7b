/*
 * Copies each view of one comment row into the matching field of the adapter's holder, and clears
 * those fields again later. bind looks up each id in the source with findRequiredView, which
 * raises an error naming the field when the id is absent. castView then converts the view to the
 * field's declared type, and unbind sets the same eleven fields back to null. ButterKnife.bind,
 * called in the holder's constructor, reaches bind through this class's name.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T is bounded by the adapter's holder, so the field assignments below type-check against that
 * holder's declared view types.
 */
public class ActServiceAllCommentListAdapter$ViewHolder$$ViewBinder<T extends ActServiceAllCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each found view is cast and stored before the next
        // lookup replaces it.
        View view;
        // The quoted text only names the field in the error that is raised when the row layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
        target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
        view = finder.findRequiredView(source, R.id.friend_action_name, "field 'friendActionName'");
        target.friendActionName = finder.castView(view, R.id.friend_action_name, "field 'friendActionName'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = finder.findRequiredView(source, R.id.friend_action_content, "field 'friendActionContent'");
        target.friendActionContent = finder.castView(view, R.id.friend_action_content, "field 'friendActionContent'");
        view = finder.findRequiredView(source, R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'");
        target.friendActionSeeNumImg = finder.castView(view, R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'");
        view = finder.findRequiredView(source, R.id.friend_action_see_num, "field 'friendActionSeeNum'");
        target.friendActionSeeNum = finder.castView(view, R.id.friend_action_see_num, "field 'friendActionSeeNum'");
        view = finder.findRequiredView(source, R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'");
        target.friendActionTalkNumImg = finder.castView(view, R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'");
        view = finder.findRequiredView(source, R.id.friend_action_talk_num, "field 'friendActionTalkNum'");
        target.friendActionTalkNum = finder.castView(view, R.id.friend_action_talk_num, "field 'friendActionTalkNum'");
        view = finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'");
        target.commentlistContent = finder.castView(view, R.id.commentlist_content, "field 'commentlistContent'");
        // The content block and the no-data block are both required, so the row layout must
        // contain the two even though the adapter shows only one at a time.
        view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
        target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the holder's references to the row's views, so the fields must not be
        // used again until bind runs once more.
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
