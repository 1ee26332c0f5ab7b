/*
 * Binds the reply-comment screen's views to the activity's fields through ButterKnife. bind looks
 * up each layout id in the given source, casts the view to the field's widget type and stores it
 * on the target. unbind sets the same seventeen fields back to null. bind must run after the
 * layout has been set on the source, because every lookup is required to succeed.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class ReplyCommentActivity$$ViewBinder<T extends com.taltatec.sq.activity.detail.ReplyCommentActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and then casts it. The quoted field name is the text
   * ButterKnife puts into the exception when the id is missing from the source or the view has the
   * wrong type. So a layout lacking any of these ids fails here, not later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // iv_back is cast to TextView, matching the type declared on the activity's ivBack field. If
    // the layout uses another widget type for that id, castView fails.
    target.ivBack = finder.<TextView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.<ImageView>castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.<CircleImageView>castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.<TextView>castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.friend_action_content, "field 'friendActionContent'");
    target.friendActionContent = finder.<TextView>castView(view, R.id.friend_action_content, "field 'friendActionContent'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.<ImageView>castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'");
    target.tvZanNum = finder.<TextView>castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.<ImageView>castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.<TextView>castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'");
    target.commentlistContent = finder.<RelativeLayout>castView(view, R.id.commentlist_content, "field 'commentlistContent'");
    view = finder.findRequiredView(source, R.id.lv_reply, "field 'lvReply'");
    target.lvReply = finder.<ListView>castView(view, R.id.lv_reply, "field 'lvReply'");
    view = finder.findRequiredView(source, R.id.iv_no_reply, "field 'ivNoReply'");
    target.ivNoReply = finder.<ImageView>castView(view, R.id.iv_no_reply, "field 'ivNoReply'");
    view = finder.findRequiredView(source, R.id.activity_reply_comment, "field 'activityReplyComment'");
    target.activityReplyComment = finder.<LinearLayout>castView(view, R.id.activity_reply_comment, "field 'activityReplyComment'");
    view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'tvReplyCount'");
    target.tvReplyCount = finder.<TextView>castView(view, R.id.tv_reply_count, "field 'tvReplyCount'");
    view = finder.findRequiredView(source, R.id.btn_reply, "field 'btnReply'");
    target.btnReply = finder.<Button>castView(view, R.id.btn_reply, "field 'btnReply'");
  }

  /**
   * Clears exactly the fields that bind sets, one for one, so the target stops holding view
   * references after teardown. A field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvCommentTime = null;
    target.friendActionContent = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.commentlistContent = null;
    target.lvReply = null;
    target.ivNoReply = null;
    target.activityReplyComment = null;
    target.tvReplyCount = null;
    target.btnReply = null;
  }
}
