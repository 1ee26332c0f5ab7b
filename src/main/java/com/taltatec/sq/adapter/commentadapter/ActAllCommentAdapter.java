/*
 * Feeds comment rows to an AdapterView, and each row shows the commenter's name, text, time, like
 * and reply counts and avatar. Each row also wires three actions. Tapping the like icon sends a
 * praise request through CommentPraise and updates the row when the callback arrives. Tapping the
 * reply icon opens ReplyCommentActivity for that comment, and a long press hands the comment to
 * the registered CommentActionListener. The adapter keeps its own copy of the list, and
 * replaceComments, appendComments and removeComment change that copy before asking the view to
 * redraw.
 */
package com.taltatec.sq.adapter.commentadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActAllCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Filled by copying from the caller's list, so later changes to that list show only through
     * the update methods. The field is never reassigned, so it is never null.
     */
    private List<CommentBean.CommentListBean> comments = new ArrayList<>();
    /**
     * type and activityId are passed unchanged to the praise request, the reply screen and the
     * long-press listener; -1 is only the value before the constructor assigns them.
     */
    private int type = -1;
    private int activityId = -1;

    public interface CommentActionListener {
        void onCommentAction(int commentId, int activityId, String token, int type, int position);
    }

    private CommentActionListener commentActionListener;

    public ActAllCommentAdapter(Context context, List<CommentBean.CommentListBean> comments, int type, int activityId) {
        this.context = context;
        this.activityId = activityId;
        this.type = type;
        if (comments != null && comments.size() > 0) {
            this.comments.clear();
            this.comments.addAll(comments);
        }
    }

    /**
     * A null or empty list is ignored rather than clearing the rows: replacing three comments with
     * an empty list leaves those three on screen.
     */
    public void replaceComments(List<CommentBean.CommentListBean> comments) {
        if (comments != null && comments.size() > 0) {
            this.comments.clear();
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed, so AdapterView.getItemAtPosition yields null for these
        // rows.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen only for new rows. The shown fields are then rewritten for the current comment.
        AllViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_all_comment_layout, null);
            holder = new AllViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AllViewHolder) view.getTag();
        }
        final CommentBean.CommentListBean comment = comments.get(position);
        holder.friendActionName.setText(comment.getName());
        holder.friendActionContent.setText(comment.getDetail());
        holder.friendActionSeeNum.setText(comment.getZan() + "");
        holder.tvCommentTime.setText(comment.getCommentTime());
        holder.friendActionTalkNum.setText(comment.getCount() + "");
        // A null or empty face path shows the default picture.
        if (!TextUtils.isEmpty(comment.getFacefile())) {
            Glide.with(context).load(comment.getFacefile()).error(R.drawable.fengyou_03)
                    .into(holder.commentHead);
        } else {
            // Clearing first cancels any load still pending for this recycled view. Without it, an
            // avatar requested for an earlier comment could replace the default picture
            // afterwards.
            Glide.clear(holder.commentHead);
            holder.commentHead.setImageResource(R.drawable.fengyou_03);
        }
        final AllViewHolder holderCopy = holder;
        // Every bind resets the like icon to the unpressed picture. The comment is also stored in
        // the icon's tag to record which comment the row currently shows.
        holder.friendActionSeeNumImg.setImageResource(R.drawable.zan);
        holder.friendActionSeeNumImg.setTag(comment);
        //点赞
        holder.friendActionSeeNumImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentPraise(context, ((BaseActivity) context).getAccount(), activityId, comment.getCommentId(), type, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isSure, int num, boolean hasTurnOff) {
                        // When hasTurnOff is true the row is updated: isSure picks the pressed or
                        // unpressed icon, and num replaces the like count. Otherwise the "点赞失败"
                        // (like failed) toast is shown.
                        if (hasTurnOff) {
                            // The praise result arrives later. If the row has since been recycled
                            // for another comment, its tag no longer holds this exact object, so
                            // the result is dropped rather than drawn onto the wrong comment.
                            if (holderCopy.friendActionSeeNumImg.getTag() != comment) {
                                return;
                            }
                            if (isSure) {
                                holderCopy.friendActionSeeNumImg.setImageResource(R.drawable.zan_pressed);
                            } else {
                                holderCopy.friendActionSeeNumImg.setImageResource(R.drawable.zan);
                            }
                            holderCopy.friendActionSeeNum.setText(num + "");
                        } else {
                            Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //回复评论
        holder.friendActionTalkNumImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply screen receives the comment id as det_id, plus this adapter's type and
                // activity id.
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("det_id", comment.getCommentId());
                intent.putExtra("type", type);
                intent.putExtra("ACTIVITY_ID", activityId);
                context.startActivity(intent);
            }
        });
        holder.llShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (commentActionListener != null) {
                    // position is the index captured when this row was last bound. The
                    // list-changing methods call notifyDataSetChanged, which rebinds rows so the
                    // value follows the list. Returning true consumes the long press even when no
                    // listener is set.
                    commentActionListener.onCommentAction(comment.getCommentId(), activityId, ((BaseActivity) context).getAccount(), type, position);
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Removes by index, so a position outside 0..size-1 throws. For example, with five comments
     * removeComment(2) leaves four, and the comment that was at position 3 moves to position 2.
     */
    public void removeComment(int position) {
        comments.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Adds the batch after the existing rows; a null or empty batch changes nothing and triggers
     * no redraw.
     */
    public void appendComments(List<CommentBean.CommentListBean> comments) {
        if (comments != null && comments.size() > 0) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views, which ButterKnife fills from the ids in item_all_comment_layout.
     */
    public static class AllViewHolder {
        @Bind(R.id.ll_nodata)
        LinearLayout llNodata;
        @Bind(R.id.comment_head)
        CircleImageView commentHead;
        @Bind(R.id.friend_action_name)
        TextView friendActionName;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.friend_action_content)
        TextView friendActionContent;
        @Bind(R.id.friend_action_see_num_img)
        ImageView friendActionSeeNumImg;
        @Bind(R.id.friend_action_see_num)
        TextView friendActionSeeNum;
        @Bind(R.id.friend_action_talk_num_img)
        ImageView friendActionTalkNumImg;
        @Bind(R.id.friend_action_talk_num)
        TextView friendActionTalkNum;
        @Bind(R.id.commentlist_content)
        RelativeLayout commentlistContent;
        @Bind(R.id.ll_show)
        LinearLayout llShow;

        AllViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setCommentActionListener(CommentActionListener commentActionListener) {
        this.commentActionListener = commentActionListener;
    }
}
