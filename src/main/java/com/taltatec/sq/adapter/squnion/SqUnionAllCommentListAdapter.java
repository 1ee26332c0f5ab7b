/*
 * Shows comments in a RecyclerView, each row with avatar, name, time, text and two counters. When
 * there are no comments, the adapter reports a single row and shows that row's no-data section in
 * place of the comment section. The context comes from the parent in inflateViewHolder, so a
 * holder must be created before any bind uses Glide; RecyclerView always creates before it binds.
 */
package com.taltatec.sq.adapter.squnion;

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
import com.taltatec.sq.model.SqUnionBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SqUnionAllCommentListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SqUnionBean.CommentListBean> comments = new ArrayList<SqUnionBean.CommentListBean>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindComment((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup,i);
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int i){
         // The context is taken from the parent here because no constructor supplies one, and
         // bindComment needs it for Glide.
         context = viewGroup.getContext();
         View view=View.inflate(context, R.layout.item_all_comment_layout,null);
        return new ViewHolder(view);
    }

    public void bindComment(ViewHolder viewHolder,int postion){
        // An empty list means this is the single placeholder row counted by getItemCount, so the
        // position is not used.
        if (comments.size() == 0) {
            viewHolder.ll_show.setVisibility(View.GONE);
            viewHolder.ll_nodata.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_show.setVisibility(View.VISIBLE);
            viewHolder.ll_nodata.setVisibility(View.GONE);
            SqUnionBean.CommentListBean entity=comments.get(postion);
            setTextValue(viewHolder.friendActionName,entity.getName());
            setTextValue(viewHolder.friendActionContent,entity.getDetail());
            // The zan value goes to the first counter and the count value to the second;
            // setTextValue accepts either Integer or String for these fields.
            setTextValue(viewHolder.friendActionSeeNum,entity.getZan());
            setTextValue(viewHolder.tvCommentTime,entity.getCommentTime());
            setTextValue(viewHolder.friendActionTalkNum,entity.getCount());
            // The avatar loads only when a face URL is present.
            if (!TextUtils.isEmpty(entity.getFacefile())){
                Glide.with(context)
                        .load(entity.getFacefile())
                        .into(viewHolder.commentHead);
            }
        }
    }

    /**
     * Integers are shown as decimal text and Strings as they are; a null value, a null view or any
     * other type leaves the view unchanged. For example, Integer 12 is shown as "12".
     */
    private void setTextValue(TextView textView,Object object){
        if (object==null||textView==null){
            return;
        }
        if (object instanceof Integer){
            textView.setText(""+((Integer) object).intValue());
        }else if (object instanceof String){
            textView.setText((String)object);
        }
    }

    // An empty list still shows one row holding the no-data view
    @Override
    public int getItemCount() {
        return comments.size()==0?1:comments.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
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
