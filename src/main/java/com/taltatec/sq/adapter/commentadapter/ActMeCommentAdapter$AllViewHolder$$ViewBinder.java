/*
 * Binds the eleven row views of item_all_comment_layout into an ActMeCommentAdapter.AllViewHolder
 * and releases them. When the holder's constructor calls ButterKnife.bind, bind here finds each
 * view by id in the source row and casts it to the type of the field it fills; unbind nulls the
 * same eleven fields. Its id-to-field pairs are the same as those for ActAllCommentAdapter's
 * holder, so both adapters depend on the same layout ids.
 */
package com.taltatec.sq.adapter.commentadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActMeCommentAdapter$AllViewHolder$$ViewBinder<T extends ActMeCommentAdapter.AllViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is mandatory. A missing id makes findRequiredView fail, and a view of another
   * class makes castView fail, each naming the field in the quoted text. The row therefore fails
   * at bind time instead of later with a null or mistyped field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.ll_nodata, "field 'llNodata'");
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
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
  }

  /**
   * Drops every view reference that bind stored.
   */
  @Override public void unbind(T target) {
    target.llNodata = null;
    target.commentHead = null;
    target.friendActionName = null;
    target.tvCommentTime = null;
    target.friendActionContent = null;
    target.friendActionSeeNumImg = null;
    target.friendActionSeeNum = null;
    target.friendActionTalkNumImg = null;
    target.friendActionTalkNum = null;
    target.commentlistContent = null;
    target.llShow = null;
  }
}
