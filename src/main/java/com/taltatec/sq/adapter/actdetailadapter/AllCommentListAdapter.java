/*
 * Lists a detail page's comments in a RecyclerView, with a single no-data row standing in when the
 * list is empty. getItemCount decides the row count: 0 for a null list, 1 for an empty one,
 * otherwise one per comment. onBindViewHolder switches the row between its content block and its
 * no-data block on that same emptiness test. For a real comment it writes name, text, like count,
 * time and comment count through setViewText, and loads the avatar with Glide. Holder views are
 * bound by ButterKnife.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.List;

public class AllCommentListAdapter extends RecyclerView.Adapter<AllCommentListAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never reached with a null
     * list.
     */
    private List<ActivityDetailBean.CommentActBean> comments;

    public AllCommentListAdapter(Context context, List<ActivityDetailBean.CommentActBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout serves comments and the placeholder; only the visibility of its two
        // blocks differs.
        View inflate = View.inflate(context, R.layout.item_all_comment_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Empty list means the single row from getItemCount, at position 0, is the placeholder and
        // no comment is read.
        if (comments.size() == 0) {
            holder.ll_show.setVisibility(View.GONE);
            holder.ll_nodata.setVisibility(View.VISIBLE);
        } else {
            holder.ll_show.setVisibility(View.VISIBLE);
            holder.ll_nodata.setVisibility(View.GONE);
            // Safe index: a non-empty list makes getItemCount equal to its size, so position runs
            // from 0 to size - 1.
            ActivityDetailBean.CommentActBean commandBean = comments.get(position);
            //名称
            setViewText(holder.friendActionName, commandBean.getName());
            //评论内容
            setViewText(holder.friendActionContent, commandBean.getDetail());
            //赞数量
            setViewText(holder.friendActionSeeNum, commandBean.getZan());
            //评论时间
            setViewText(holder.tvCommentTime, commandBean.getCommentTime());
            //评论数量
            setViewText(holder.friendActionTalkNum, commandBean.getCount());
            // Glide runs only for a non-empty avatar path; otherwise the view is left as it was.
            if (!TextUtils.isEmpty(commandBean.getFacefile())) {
                Glide.with(context).load(commandBean.getFacefile()).into(holder.commentHead);
            }
        }
    }

    /**
     * Converts an Integer with string concatenation, for example 5 becomes "5", and sets a String
     * directly. Nothing happens for null arguments or for values of any other type.
     */
    private void setViewText(TextView textView, Object text) {
        if (text != null && textView != null) {
            if (text instanceof Integer) {
                textView.setText(((Integer) text) + "");
            } else if (text instanceof String) {
                textView.setText((String) text);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: null gives 0 rows, an empty list 1 placeholder row, and 4 comments 4 rows.
        if (comments==null){
            return 0;
        } else if (comments.size() == 0) {
            return 1;
        }
        return comments.size();
    }

    /**
     * Holder whose fields ButterKnife fills in the constructor; the head view here is a
     * CircleImageView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        LinearLayout ll_show;
        @Bind(R.id.ll_nodata)
        LinearLayout ll_nodata;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
