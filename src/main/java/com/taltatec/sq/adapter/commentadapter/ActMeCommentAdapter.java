package com.taltatec.sq.adapter.commentadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.List;

/**
 * Shows a read-only list of comments in the same row layout as the all-comments list, filling in
 * the name, text, time, like and reply counts and avatar for each position. Unlike
 * ActAllCommentAdapter, it keeps the caller's list object itself and attaches no click or
 * long-press handlers.
 */
public class ActMeCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is shared, not copied, so changes to it show only after the owner calls
     * notifyDataSetChanged. A null list gives zero rows.
     */
    private List<CommentBean.CommentListBean> comments;

    public ActMeCommentAdapter(Context context, List<CommentBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are exposed: getItem returns null and getItemId returns 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        AllViewHolder holder = null;
        if(view == null){
            view = View.inflate(context, R.layout.item_all_comment_layout,null);
            holder = new AllViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (AllViewHolder) view.getTag();
        }
        CommentBean.CommentListBean comment = comments.get(i);
        holder.friendActionName.setText(comment.getName());
        holder.friendActionContent.setText(comment.getDetail());
        holder.friendActionSeeNum.setText(comment.getZan()+"");
        holder.tvCommentTime.setText(comment.getCommentTime());
        holder.friendActionTalkNum.setText(comment.getCount()+"");
        // The avatar loads through the application-wide instance rather than the row's Context, so
        // the request is not tied to the lifecycle of the screen showing the list. A null or empty
        // path skips the load.
        if (!TextUtils.isEmpty(comment.getFacefile())) {
            Glide.with(MyApplication.instance).load(comment.getFacefile()).into(holder.commentHead);
        }
        return view;
    }

    /**
     * The same eleven views as ActAllCommentAdapter's holder, bound by ButterKnife in the
     * constructor.
     */
    class AllViewHolder {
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
}
