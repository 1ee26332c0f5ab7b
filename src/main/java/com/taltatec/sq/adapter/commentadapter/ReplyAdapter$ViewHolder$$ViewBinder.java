/*
 * Fills the six views of a reply row into ReplyAdapter.ViewHolder when ButterKnife.bind runs, and
 * nulls them on unbind. Each id must be present in the row layout and castable to the field's
 * type, or binding fails with the field name quoted in the error.
 */
package com.taltatec.sq.adapter.commentadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ReplyAdapter$ViewHolder$$ViewBinder<T extends ReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair is independent, so their order does not change the result; they
   * follow the holder's field declarations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.friend_action_content, "field 'friendActionContent'");
    target.friendActionContent = finder.castView(view, R.id.friend_action_content, "field 'friendActionContent'");
    view = finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'");
    target.commentlistContent = finder.castView(view, R.id.commentlist_content, "field 'commentlistContent'");
    view = finder.findRequiredView(source, R.id.rl_reply, "field 'rlReply'");
    target.rlReply = finder.castView(view, R.id.rl_reply, "field 'rlReply'");
  }

  /**
   * Releases all six views, so a discarded holder keeps none of them.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvCommentTime = null;
    target.friendActionContent = null;
    target.commentlistContent = null;
    target.rlReply = null;
  }
}
