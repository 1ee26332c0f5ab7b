/*
 * Fills the view fields of a comment-row holder from a row's view tree, and empties them when
 * unbound. Each of the eleven ids is resolved with findRequiredView, which fails with the field's
 * name if the id is missing, and castView gives the view the field's type. unbind resets every one
 * of those fields to null. ButterKnife.bind in the holder constructor is what invokes bind.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AllCommentListAdapter$ViewHolder$$ViewBinder<T extends AllCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // This first lookup also declares the scratch local that every later lookup in this method
        // overwrites.
        View view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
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
        // ll_show and ll_nodata must both exist in the layout, because the adapter toggles one
        // against the other in the same row.
        view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
        target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the holder no longer refers to any row view, and bind must run
        // again before the fields are used.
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
