/*
 * Shows a list of comment entries in a RecyclerView, one row per entry from
 * item_all_comment_layout, or a single "no data" row when the list is empty. onCreateViewHolder
 * and onBindViewHolder forward to createItemHolder and bindViewHolder. The first stores the
 * parent's Context, which the second later passes to Glide for the avatar, while text fields go
 * through setTextValue.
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
import com.taltatec.sq.model.HeZuoCenterBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class CoopHezuoAllCommentListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty, and its size alone decides between the placeholder row and real rows in both
     * getItemCount and bindViewHolder.
     */
    private List<HeZuoCenterBean.CommentlBean> commentList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Kept in a field because bindViewHolder needs a Context for Glide and has none of its
        // own; RecyclerView creates a holder before binding it, so the field is set by then.
        context = parent.getContext();
        View view = View.inflate(context, R.layout.item_all_comment_layout, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // With an empty list the only position is 0 (see getItemCount), so the row hides the
        // comment content and shows the no-data block instead of reading commentList.
        if (commentList.size() == 0) {
            holder.ll_show.setVisibility(View.GONE);
            holder.ll_nodata.setVisibility(View.VISIBLE);
        } else {
            holder.ll_show.setVisibility(View.VISIBLE);
            holder.ll_nodata.setVisibility(View.GONE);
            HeZuoCenterBean.CommentlBean commentlBean = commentList.get(position);
            setTextValue(holder.friendActionName, commentlBean.getName());
            setTextValue(holder.friendActionContent, commentlBean.getDetail());
            setTextValue(holder.friendActionSeeNum, commentlBean.getZan());
            setTextValue(holder.tvCommentTime, commentlBean.getCommentTime());
            setTextValue(holder.friendActionTalkNum, commentlBean.getCount());
            // The avatar is loaded only when the face file path is neither null nor empty.
            if (!TextUtils.isEmpty(commentlBean.getFacefile())) {
                Glide.with(context).load(commentlBean.getFacefile())
                        .into(holder.commentHead);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list to make room for the placeholder. For example, 0
        // comments give 1 row, and 3 comments give 3 rows at positions 0 to 2.
        return commentList.size() == 0 ? 1 : commentList.size();
    }

    /**
     * 给文本控件赋值，只处理 Integer 和 String
     */
    private void setTextValue(TextView textView, Object value) {
        // A null value or view leaves the text untouched. An Integer such as 12 is shown as "12",
        // a String is shown as is, and any other type is ignored.
        if (value != null && textView != null) {
            if (value instanceof Integer) {
                textView.setText(((Integer) value) + "");
            } else if (value instanceof String) {
                textView.setText(((String) value));
            }
        }
    }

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
