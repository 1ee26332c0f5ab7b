/*
 * Shows one comment with its replies and lets the user add or delete replies. initData reads the
 * comment id, activity id and type from the launching Intent. loadComment then posts the id to the
 * comment-detail endpoint, parses the JSON into commentDetail, fills the header and either
 * attaches the reply list or shows the no-reply image. A successful reply in the input dialog
 * re-fetches the same endpoint through loadReplies, which refreshes or creates the adapter. A
 * delete goes through the adapter's listener and removes the row in place; commentDetail and
 * replyAdapter are shared by all these paths.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.commentadapter.ReplyAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CommentDeatilBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.emoji.EmojiUtils;
import com.taltatec.sq.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyCommentActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_comment_time)
    TextView tvCommentTime;
    @Bind(R.id.friend_action_content)
    TextView friendActionContent;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.commentlist_content)
    RelativeLayout commentlistContent;
    @Bind(R.id.lv_reply)
    ListView lvReply;
    @Bind(R.id.iv_no_reply)
    ImageView ivNoReply;
    @Bind(R.id.activity_reply_comment)
    LinearLayout activityReplyComment;
    @Bind(R.id.tv_reply_count)
    TextView tvReplyCount;
    @Bind(R.id.btn_reply)
    Button btnReply;
    /**
     * Comment id kept as a string from the det_id extra. It is sent as comment_id in both requests
     * and parsed to an int when the reply dialog opens.
     */
    private String detailId;

    private CommentDeatilBean commentDetail;
    private ReplyAdapter replyAdapter;
    /**
     * Starts at -1 and is overwritten from the ACTIVITY_ID extra, which also falls back to -1 when
     * absent. It is handed to both the reply dialog and the delete flow through the adapter.
     */
    private int activityId=-1;

    /**
     * Read from the type extra and set to -1 when that extra is missing. Callers read it through
     * getCommentType.
     */
    private int commentType;
    public int getCommentType() {
        return commentType;
    }

    public int getActivityId() {
        return activityId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_comment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("评论详情");
    }

    @Override
    protected void initData() {
        // The extras must be read before loadComment runs, because the request body and the
        // listeners use detailId and activityId.
        detailId = getIntent().getStringExtra("det_id");
        activityId = getIntent().getIntExtra("ACTIVITY_ID",-1);
        commentType = getIntent().getIntExtra("type",-1);
        loadComment();
        initListeners();
    }
    private void initListeners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        //回复
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if det_id was missing or not
                // numeric. The dialog reports through its callback whether sending succeeded. Only
                // on true are the replies reloaded; the header is left as it is.
                new CommentInputDialog(ReplyCommentActivity.this, activityId, getAccount(), Integer.parseInt(detailId), 1, new CommentInputDialog.SendCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            //发表评论成功后，刷新
                            loadReplies();
                        }
                    }
                });
            }
        });
    }

    //加载评论
    private void loadReplies() {
        // Sends the same comment_id request as loadComment but updates only the reply list and
        // count. The header keeps what bindCommentView first set.
        String replyParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("comment_id", detailId));
        postJson(ApiUrls.COMMENT_DETAIL, replyParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    // Only status "1" counts as success, and a missing status defaults to "0". Any
                    // other status leaves the screen unchanged. A body that is not valid JSON ends
                    // in the catch block and is only printed.
                    if (object.optString("status", "0").equals("1")) {
                        commentDetail = new Gson().fromJson(result, CommentDeatilBean.class);

                        // With a null or empty reply list this branch is skipped, so the list, the
                        // no-reply image and the count keep whatever they showed before the
                        // reload.
                        if (commentDetail != null && commentDetail.getReplyList() != null && commentDetail.getReplyList().size() > 0) {
                            // When an adapter exists, its rows are replaced in place. Example: if
                            // loadComment found zero replies and the user posts the first one,
                            // replyAdapter is still null. The else branch then builds the adapter
                            // and swaps the empty image for the list.
                            if (replyAdapter != null) {
                                lvReply.setVisibility(View.VISIBLE);
                                ivNoReply.setVisibility(View.GONE);
                                tvReplyCount.setText("回复(" + commentDetail.getReplyList().size() + ")");
                                replyAdapter.replaceReplies(commentDetail.getReplyList());
                            } else {
                                lvReply.setVisibility(View.VISIBLE);
                                ivNoReply.setVisibility(View.GONE);
                                tvReplyCount.setText("回复(" + commentDetail.getReplyList().size() + ")");
                                setupReplyAdapter();
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

    /**
     * Initial load: binds the header from the response, then chooses between the reply list and
     * the empty image by reply count.
     */
    private void loadComment() {
        final String replyParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("comment_id", detailId));
        postJson(ApiUrls.COMMENT_DETAIL, replyParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        commentDetail = new Gson().fromJson(result, CommentDeatilBean.class);
                        // Runs before the null checks below, so a success response must carry the
                        // comment.
                        bindCommentView();
                        // Example: three replies show the list and build the adapter over them.
                        // Zero or null replies show iv_no_reply and leave replyAdapter null, which
                        // loadReplies later checks.
                        if (commentDetail != null && commentDetail.getReplyList() != null && commentDetail.getReplyList().size() > 0) {
                            lvReply.setVisibility(View.VISIBLE);
                            ivNoReply.setVisibility(View.GONE);
                            setupReplyAdapter();
                        } else {
                            lvReply.setVisibility(View.GONE);
                            ivNoReply.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
            }
        });


    }

    /**
     * Fills the header from commentDetail; commentDetail and its CommentBean must be non-null.
     */
    private void bindCommentView() {
        CommentDeatilBean.CommentBean comment = commentDetail.getComment();
        // Glide caches images on disk with DiskCacheStrategy.ALL and shows default_icon if the
        // face file fails to load.
        Glide.with(this).load(comment.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        tvName.setText(comment.getName());
        tvCommentTime.setText(comment.getCommentTime());
        // Appending "" turns the value into a String, so setText shows it as text.
        tvZanNum.setText(comment.getZan() + "");
        tvCommentNum.setText(comment.getCount() + "");
        friendActionContent.setText(EmojiUtils.decodeUnicode(comment.getDetail()));
        // A null reply list counts as zero here, so the header shows a count of 0 instead of
        // failing.
        tvReplyCount.setText("回复(" + (commentDetail.getReplyList() == null ? 0 : commentDetail.getReplyList().size()) + ")");
    }

    private void setupReplyAdapter() {
        // The adapter is built on commentDetail's current reply list. Each call replaces any
        // earlier adapter together with its listener.
        replyAdapter = new ReplyAdapter(this, commentDetail.getReplyList());
        lvReply.setAdapter(replyAdapter);
        replyAdapter.setReplyActionListener(new ReplyAdapter.ReplyActionListener() {
            @Override
            public void onReplyAction(int replyId, int idComment, int activity_id, String det_id, int type, int idFriendShareApprove) {
                // DeleteCommentHelper passes back the position of the deleted row. On success that
                // row is removed, a toast confirms it and the count is set to the reply list size
                // minus one. On failure the list is left as it is and only a toast is shown.
                new DeleteCommentHelper(ReplyCommentActivity.this, replyId, idComment, activity_id, det_id, type, idFriendShareApprove, new DeleteCommentHelper.DeleteCallback() {
                    @Override
                    public void onResult(boolean result, int position) {
                        if (result) {
                            replyAdapter.removeReply(position);
                            Toast.makeText(ReplyCommentActivity.this, "删除回复成功", Toast.LENGTH_SHORT).show();
                            tvReplyCount.setText("回复(" + (commentDetail.getReplyList().size() - 1) + ")");
                        } else {
                            Toast.makeText(ReplyCommentActivity.this, "删除回复失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
