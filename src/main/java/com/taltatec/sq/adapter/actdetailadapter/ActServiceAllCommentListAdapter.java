/*
 * Shows a list of comments in a RecyclerView, one row per comment, or a single placeholder row
 * when the list is empty. For an empty list getItemCount reports 1, and onBindViewHolder hides the
 * content block and shows the no-data block in that row. Otherwise it fills name, text, like
 * count, time, comment count and avatar from the comment at the row's position. setViewText writes
 * a value only when it is an Integer or a String. The holder's views come from ButterKnife through
 * the matching ViewBinder.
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
import com.taltatec.sq.model.ActServiceDetailBean;
import com.lzy.widget.HexagonView;

import java.util.List;

public class ActServiceAllCommentListAdapter extends RecyclerView.Adapter<ActServiceAllCommentListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's later changes to this list are what the next count and
     * bind see.
     */
    private List<ActServiceDetailBean.CommlistBean> comments;

    public ActServiceAllCommentListAdapter(Context context, List<ActServiceDetailBean.CommlistBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, the placeholder included, uses this one layout, which holds both the content
        // block and the no-data block.
        View inflate = View.inflate(context, R.layout.item_all_comment_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no comments the only row is position 0, the placeholder from getItemCount, so no
        // bean is read.
        if (comments.size() == 0) {
            holder.ll_show.setVisibility(View.GONE);
            holder.ll_nodata.setVisibility(View.VISIBLE);
        } else {
            holder.ll_show.setVisibility(View.VISIBLE);
            holder.ll_nodata.setVisibility(View.GONE);
            // Position is below comments.size() here, because getItemCount returns the list size
            // whenever the list is not empty.
            ActServiceDetailBean.CommlistBean commlistBean = comments.get(position);
            //名称
            setViewText(holder.friendActionName, commlistBean.getName());
            //评论内容
            setViewText(holder.friendActionContent, commlistBean.getDetail());
            //赞数量
            setViewText(holder.friendActionSeeNum, commlistBean.getZan());
            //评论时间
            setViewText(holder.tvCommentTime, commlistBean.getCommentTime());
            //评论数量
            setViewText(holder.friendActionTalkNum, commlistBean.getCount());
            // An empty or missing avatar path skips Glide, so the head view keeps whatever image
            // it already shows.
            if (!TextUtils.isEmpty(commlistBean.getFacefile())) {
                Glide.with(context).load(commlistBean.getFacefile()).into(holder.commentHead);
            }
        }
    }

    /**
     * Integer values become decimal text, for example 12 gives "12"; Strings are set as they are.
     * A null value, a null view or any other type leaves the view's text unchanged.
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
        // Example: 0 comments give 1 row (the placeholder); 3 comments give 3 rows.
        if (comments.size() == 0) {
            return 1;
        }
        return comments.size();
    }

    /**
     * Non-static inner holder whose annotated fields are filled by ButterKnife.bind in the
     * constructor; here the head view is a HexagonView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_head)
        HexagonView commentHead;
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
