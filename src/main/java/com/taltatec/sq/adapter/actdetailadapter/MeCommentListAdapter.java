/*
 * Renders the entries of a CommentBean comment list as RecyclerView rows built from
 * item_all_comment_layout, falling back to one empty-state row when there are no entries. Creation
 * is forwarded to createItemHolder, which also captures the parent's Context. Binding is forwarded
 * to bindViewHolder, which fills the row's text views from the entry's getters through
 * setTextValue and loads the avatar with Glide using that Context.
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
import com.taltatec.sq.model.CommentBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class MeCommentListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Initialised empty. getItemCount and bindViewHolder both branch on whether it is empty, so
     * the two must stay in agreement.
     */
    private List<CommentBean.CommentListBean> commentList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Remembered for the later Glide call in bindViewHolder, which receives no Context of its
        // own; RecyclerView creates a holder before binding it.
        context = parent.getContext();
        View view = View.inflate(context, R.layout.item_all_comment_layout, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Empty case: getItemCount reports exactly one row, and position 0 must not be looked up
        // in the empty list, so only the visibility of the two containers changes.
        if (commentList.size() == 0) {
            holder.ll_show.setVisibility(View.GONE);
            holder.ll_nodata.setVisibility(View.VISIBLE);
        }else {
            holder.ll_show.setVisibility(View.VISIBLE);
            holder.ll_nodata.setVisibility(View.GONE);
            CommentBean.CommentListBean commentBean = commentList.get(position);
            setTextValue(holder.friendActionName, commentBean.getName());
            setTextValue(holder.friendActionContent, commentBean.getDetail());
            setTextValue(holder.friendActionSeeNum, commentBean.getZan());
            setTextValue(holder.tvCommentTime, commentBean.getCommentTime());
            setTextValue(holder.friendActionTalkNum, commentBean.getCount());

            // Skips Glide when the face file path is null or empty, since TextUtils.isEmpty treats
            // both as empty.
            if (!TextUtils.isEmpty(commentBean.getFacefile())) {
                Glide.with(context).load(commentBean.getFacefile())
                        .into(holder.commentHead);
            }
        }

    }


    @Override
    public int getItemCount() {
        // For example, an empty list yields a count of 1 for the placeholder, while a list of 5
        // comments yields 5 rows mapped one to one onto positions 0 to 4.
        return commentList.size() == 0 ? 1  :  commentList.size();
    }

    /**
     * 给文本控件赋值，只处理 Integer 和 String
     */
    private void setTextValue(TextView textView, Object value) {
        // Writes only non-null values into a non-null view. An Integer such as 7 becomes the text
        // "7", a String is shown as is, and values of other types change nothing.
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
