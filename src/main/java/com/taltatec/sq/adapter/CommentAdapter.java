/*
 * Shows comments in a RecyclerView, with one placeholder row when the list is empty. The view type
 * is 0 for the empty state and 1 otherwise, and it depends on the list size, not on the position.
 * Binding fills the text fields and sets a praise tap on the count and its icon through
 * CommentPraise. Row clicks and long clicks go to the ItemClickListener instances. The context
 * must be a BaseActivity, because the praise tap casts it to read the account.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.emoji.EmojiTextView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CommentBean.CommentListBean> comments;
    /**
     * One interface serves both the click and long-click callbacks; either may be null.
     */
    private ItemClickListener clickListener, longClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnItemLongClickListener(
            ItemClickListener onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(
            ItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    public CommentAdapter(Context context, List<CommentBean.CommentListBean> commentList) {
        this.context = context;
        this.comments = commentList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, 0 when there are no comments and 1 otherwise.
        if (comments.size() == 0)
            return 0;
        return 1;
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder;
        // Asking for position 0 is enough because the type does not vary by position. View.inflate
        // with no parent drops the root's layout params.
        if (getItemViewType(0) == 0) {
            View view = View.inflate(context, R.layout.empty_coment, null);
            holder = new CommentViewHolder(view);

        } else {
            View view = View.inflate(context, R.layout.adapter_commentlist, null);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has no data to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        final CommentBean.CommentListBean comment = comments.get(position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        setTextSafely(commentViewHolder.nameView, comment.getName());
        setTextSafely(commentViewHolder.contentView, comment.getDetail());
        // setTextSafely writes only Integer and String values; a null or any other type leaves the
        // view's text unchanged.
        setTextSafely(commentViewHolder.seeNumView, comment.getZan());
        setTextSafely(commentViewHolder.timeView, comment.getCommentTime());

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new CommentPraise. The praise type is 5 when the comment's
                // type is 11 and 2 otherwise; for example, type 11 gives 5 and type 3 gives 2. The
                // callback shows the returned zan count only when its third argument is true.
                new CommentPraise(context, ((BaseActivity) context).getAccount(), comment.getId(), comment.getCommentId(),
                        comment.getType() == 11 ? 5 : 2, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int zan, boolean type) {
                        if (type) {
                            commentViewHolder.seeNumView.setText("" + zan);
                        }
                    }
                });
            }
        };

        // The count text and its icon share one listener, so tapping either one praises.
        commentViewHolder.seeNumView.setOnClickListener(click);
        commentViewHolder.seeNumIcon.setOnClickListener(click);
        setTextSafely(commentViewHolder.talkNumView, comment.getCount());
        // When the face file is empty, no load starts and the avatar keeps its current image.
        if (!TextUtils.isEmpty(comment.getFacefile())) {
            Glide.with(context)
                    .load(comment.getFacefile())
                    .into(commentViewHolder.avatarView);
        }

        commentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position captured at bind time.
                    clickListener.onItemClick(position, v);
                }
            }
        });
        commentViewHolder.itemView
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press so no click follows it; with no
                        // listener set, false lets the press pass on.
                        boolean isUsed = false;
                        if (longClickListener != null) {
                            longClickListener.onItemClick(position, v);
                            isUsed = true;
                        }
                        return isUsed;
                    }
                });
    }

    /**
     * Removes the comment and rebinds everything. An out-of-range position throws from
     * List.remove. Removing the last comment makes getItemCount return 1 for the placeholder.
     */
    public void removeItem(int position) {
        comments.remove(position);
        notifyDataSetChanged();
    }

    private void setTextSafely(TextView textView, Object value) {
        if (value != null && textView != null) {
            if (value instanceof Integer) {
                textView.setText(((Integer) value) + "");
            } else if (value instanceof String) {
                textView.setText((String) value);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can show; otherwise the count is
        // one row per comment.
        return comments.size() == 0 ? 1 : comments.size();
    }


    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public EaseImageView avatarView;
        public TextView nameView, talkNumView, seeNumView, timeView;
        public ImageView seeNumIcon;
        public EmojiTextView contentView;

        public CommentViewHolder(View view) {
            super(view);
            avatarView = (EaseImageView) view.findViewById(R.id.comment_head);
            nameView = (TextView) view.findViewById(R.id.friend_action_name);
            contentView = (EmojiTextView) view.findViewById(R.id.friend_action_content);
            seeNumView = (TextView) view.findViewById(R.id.friend_action_see_num);
            seeNumIcon = (ImageView) view.findViewById(R.id.friend_action_see_num_img);
            talkNumView = (TextView) view.findViewById(R.id.friend_action_talk_num);
            timeView = (TextView) view.findViewById(R.id.time);
        }
    }
}
