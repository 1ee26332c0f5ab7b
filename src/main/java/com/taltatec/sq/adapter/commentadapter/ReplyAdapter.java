package com.taltatec.sq.adapter.commentadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.model.CommentDeatilBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the replies under one comment, showing avatar, name, time and text, and forwards a long
 * press on a reply to a registered ReplyActionListener. The adapter copies the replies into its
 * own list, which replaceReplies and removeReply change before redrawing. The Context must be a
 * ReplyCommentActivity, because the long-press handler casts it to read the activity id and
 * comment type.
 */
public class ReplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * This owned copy is never reassigned, so getCount always sees a list.
     */
    private List<CommentDeatilBean.ReplyListBean> replies = new ArrayList<>();
    private ReplyActionListener replyActionListener;

    public interface ReplyActionListener {
        void onReplyAction(int replyId, int commentId, int activityId, String userId, int commentType, int position);
    }


    public ReplyAdapter(Context context, List<CommentDeatilBean.ReplyListBean> replies) {
        this.context = context;
        if (replies != null && replies.size() > 0) {
            this.replies.clear();
            this.replies.addAll(replies);
        }
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if(view == null){
            view = View.inflate(context, R.layout.item_reply_comment_layout,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final CommentDeatilBean.ReplyListBean reply = replies.get(position);

        // The load runs even without a face path, and a path that fails to load, including a null
        // one, shows the error drawable. Loading into the view also replaces any earlier request
        // on this recycled row.
        Glide.with(context).load(reply.getFacefile()).error(R.drawable.fengyou_03).into(holder.ivIcon);
        holder.tvName.setText(reply.getName());
        holder.tvCommentTime.setText(reply.getReplyTime());
        holder.friendActionContent.setText(reply.getReplyDetail());
        // The listener is replaced on every bind, so a recycled row reports the reply it now
        // shows. position stays current because the list-changing methods call
        // notifyDataSetChanged.
        holder.rlReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (replyActionListener != null) {
                    replyActionListener.onReplyAction(reply.getId(),reply.getCommentId(),((ReplyCommentActivity)context).getActivityId(),
                            reply.getUserId(),((ReplyCommentActivity)context).getCommentType(),position);
                }
                // True consumes the long press whether or not a listener is set.
                return true;
            }
        });
        return view;
    }

    public void removeReply(int position) {
        // Removes by index, so an out-of-range position throws. For example, after removing index
        // 1 from three replies, the reply that was at index 2 is drawn at 1.
        replies.remove(position);
        notifyDataSetChanged();
    }

    public void replaceReplies(List<CommentDeatilBean.ReplyListBean> replies) {
        // A null or empty list keeps the current replies instead of clearing them.
        if (replies != null && replies.size() > 0) {
            this.replies.clear();
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.friend_action_content)
        TextView friendActionContent;
        @Bind(R.id.commentlist_content)
        RelativeLayout commentlistContent;
        @Bind(R.id.rl_reply)
        RelativeLayout rlReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setReplyActionListener(ReplyActionListener replyActionListener) {
        this.replyActionListener = replyActionListener;
    }
}
