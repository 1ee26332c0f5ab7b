/*
 * Shows one comment with its replies and lets the user like it, reply to it and delete their own
 * replies. The comment arrives serialized in the intent's "data" bundle and fills a list header.
 * Its detail is then posted to the comment-detail endpoint; the reply list from the response
 * replaces the adapter's data, and its count fills the header's reply label. Sending a reply from
 * the dialog reloads the detail, while a successful delete removes that reply locally without
 * reloading. With no replies, the list shows one placeholder row instead.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.CommentDeatilBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.PullToZoomListView;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildCommentActivity extends BaseActivity implements PullToZoomListView.OnRefreshListener {

    @Bind(R.id.listView01)
    ListView mListView;
    /**
     * Null when the bundle has no "CommentListBean". The header then stays unfilled, no detail is
     * loaded and the reply button does nothing.
     */
    private CommentBean.CommentListBean comment;
    private TextView bottomText;
    @Override
    protected void initView() {

        // Opens the reply dialog; showReplyDialog decides whether anything appears.
        actionDetailTalking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showReplyDialog();
            }
        });
    }
    @Bind(R.id.action_detail_talking)
    Button actionDetailTalking;
    private Context context;
    private TextView publishTimeText;
    private TextView contentText;
    private TextView seeNumText;
    private ImageView seeNumImage;
    private TextView nameText;
    private EaseImageView headImage;

    @Override
    protected void initData() {
        // initHeaderView must run first. It finds the header views written below and creates the
        // adapter that the detail request fills.
        context = this;
        initHeaderView();

        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        comment = (CommentBean.CommentListBean) data.getSerializable("CommentListBean");
        if (comment != null){
            Glide.with(context).load(comment.getFacefile()).into(headImage);
            setTextIfPresent(nameText,comment.getName());
            setTextIfPresent(publishTimeText,comment.getCommentTime());
            setTextIfPresent(contentText,comment.getDetail());
            seeNumImage.setImageResource(R.drawable.zan);
            // This is the count passed in with the comment. A successful like later replaces it
            // with the count the server returns.
            seeNumText.setText(""+comment.getZan());
            loadCommentDetail(comment.getDynamicId(),comment.getUserId(),comment.getCommentId());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_comment;
    }

    private void initHeaderView() {
        mListView = ((ListView)findViewById(R.id.listView01));
        View headerView = getLayoutInflater().inflate(R.layout.header_child_comment,null);
        headImage = (EaseImageView) headerView.findViewById(R.id.comment_head);
        nameText = (TextView) headerView.findViewById(R.id.friend_action_name);
        publishTimeText = (TextView) headerView.findViewById(R.id.friend_publish_time);
        contentText = (TextView) headerView.findViewById(R.id.friend_action_content);
        seeNumText = (TextView) headerView.findViewById(R.id.friend_action_see_num);
        bottomText = (TextView) headerView.findViewById(R.id.bottomTex);
        seeNumImage = (ImageView) headerView.findViewById(R.id.friend_action_see_num_img);

        // One listener serves both the count and the icon. It sends a like request for the comment
        // and, on success, shows the returned count. comment is read at click time, not when the
        // listener is built.
        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                new CommentPraise(context, getAccount(),comment.getId(),comment.getCommentId(),5, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isLike, int count, boolean success) {
                        if (success){
                            seeNumText.setText(""+count);
                        }
                    }
                });
            }
        };
        seeNumText.setOnClickListener(onClickListener);
        seeNumImage.setOnClickListener(onClickListener);

        // The header is added before setAdapter, the order older Android versions require for
        // ListView headers.
        mListView.addHeaderView(headerView);
        adapter = new ReplyAdapter();
        mListView.setAdapter(adapter);
    }

    /**
     * 设值
     */
    private void setTextIfPresent(TextView nameText, Object name) {
        // Only Integer and String values are written, so 12 becomes "12". A null value, another
        // type or a null view leaves the text unchanged, and a reused row then keeps the text of
        // its previous reply.
        Object value = name;
        if (null != value && null != nameText){
            if (value instanceof Integer){
                nameText.setText(""+(Integer)(value));
            }else if (value instanceof String){
                nameText.setText((String)value);
            }
        }
    }

    /**
     * 获取详情
     */
    private void loadCommentDetail(int dynId,String account,int commentId){
        // Each call shows its own dialog, and both callbacks dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("dynamic_id", dynId)
                .putIfValid("user_id", account)
                .putIfValid("comment_id", commentId);
        String JSONStr = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.COMMENT_DETAIL, JSONStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                loadingDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    // Any status other than "1", or a missing one, leaves the list and the label
                    // unchanged.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        CommentDeatilBean deatilBean = gson.fromJson(result,CommentDeatilBean.class);


                        if (null != bottomText && null != deatilBean && null != deatilBean.getComment()){
                            // For example, a count of 3 gives "回复(3)".
                            bottomText.setText(String.format("回复(%s)",deatilBean.getComment().getCount()));
                        }

                        // The list is replaced, not appended to, so reloading after a new reply
                        // does not duplicate rows.
                        replies.clear();
                        if (null != deatilBean && null != deatilBean.getReplyList()){
                            replies.addAll(deatilBean.getReplyList());
                        }
                        adapter.notifyDataSetChanged();

                    }
                }catch (JSONException je){
                    // The dialog was already dismissed before parsing, so invalid JSON only prints
                    // a stack trace.
                    je.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    private int listHeight = 260;
    public class ReplyViewHolder {
        public EaseImageView avatar;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public ReplyViewHolder(View view){
            avatar = (EaseImageView) view.findViewById(R.id.comment_head);
            nameText = (TextView) view.findViewById(R.id.friend_action_name);
            contentText = (TextView) view.findViewById(R.id.friend_action_content);
            timeText = (TextView) view.findViewById(R.id.friend_publish_time);
        }
    }
    /**
     * Shared by the adapter and the delete callback. Changes appear through notifyDataSetChanged.
     */
    List<CommentDeatilBean.ReplyListBean> replies = new ArrayList<CommentDeatilBean.ReplyListBean>();
    private ReplyAdapter adapter;
    public class ReplyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports one row when there are no replies, so getView can draw the placeholder. For
            // example, 0 replies give 1 row and 3 replies give 3 rows.
            return replies.size()>0?replies.size():1;
        }

        @Override
        public Object getItem(int i) {
            return replies.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            TextView textView;
             // A recycled placeholder carries no ReplyViewHolder tag, so it is dropped and a reply
             // row is inflated in its place.
             if (view instanceof TextView){
                view = null;
            }
            ReplyViewHolder replyViewHolder;
            if (null == view){
                view = View.inflate(ChildCommentActivity.this,R.layout.adapter_child_coment,null);

                replyViewHolder = new ReplyViewHolder(view);
                view.setTag(replyViewHolder);
            }else {
                replyViewHolder = (ReplyViewHolder) view.getTag();
            }

            // The divider height is set on each draw: 1 while replies exist and 0 for the
            // placeholder.
            if (replies.size() > 0){
                mListView.setDividerHeight(1);
                final CommentDeatilBean.ReplyListBean reply = replies.get(i);
                setTextIfPresent(replyViewHolder.nameText,reply.getName());
                setTextIfPresent(replyViewHolder.contentText,reply.getReplyDetail());
                setTextIfPresent(replyViewHolder.timeText,reply.getReplyTime());

                // An empty facefile skips loading, so a recycled row keeps the previous avatar.
                if (!TextUtils.isEmpty(reply.getFacefile())){
                    Glide.with(context).load(reply.getFacefile()).into(replyViewHolder.avatar);
                }

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        String userId = reply.getUserId();
                        // Only the signed-in user's own replies can be deleted. For anyone else,
                        // the long press is still consumed by returning true, with no action.
                        if (getAccount().equals(userId)){
                            int id = reply.getId();
                            int commentId = reply.getCommentId();
                            // The row index i is handed to the helper and comes back as position,
                            // which picks the reply to remove from the list.
                            new DeleteCommentHelper(context,id,commentId,comment.getDynamicId(),userId,5,i, new DeleteCommentHelper.DeleteCallback() {
                                @Override
                                public void onResult(boolean result, int position) {
                                    if (result){
                                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();

                                        replies.remove(position);
                                        adapter.notifyDataSetChanged();

                                    }else {
                                        Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                        return true;
                    }
                });
            }else {
                // A new TextView of fixed pixel size is built on each call and returned instead of
                // the inflated row.
                textView = new TextView(context);
                view = textView;
                textView.setText("暂无更多回复!");
                textView.setWidth(1080);
                textView.setHeight(800);
                textView.setGravity(Gravity.CENTER);
                mListView.setDividerHeight(0);
            }
            return view;
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 回复评论
     */
    private void showReplyDialog(){
        // Nothing opens when no comment was passed in.
        if (this.comment != null){
            // 评论类型为 11 时按 5 提交，其余按 2
            new CommentInputDialog(this, comment.getDynamicId(), getAccount(), comment.getCommentId(),comment.getType()==11?5:2, new CommentInputDialog.SendCallback() {
                @Override
                public void onResult(boolean result) {
                    // After a successful send, the detail is reloaded so the new reply appears as
                    // the server returns it.
                    if (result == true && comment != null){
                        loadCommentDetail(comment.getDynamicId(),comment.getUserId(),comment.getCommentId());
                    }
                }
            });

        }
    }
}
