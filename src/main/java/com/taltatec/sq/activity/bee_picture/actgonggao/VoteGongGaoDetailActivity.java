/*
 * Shows one vote announcement and lets the user vote, comment, like, collect, share, report or
 * delete it. initData reads the announcement id and association id from the intent. It then
 * requests the detail, whose response fills the header, the options and the counters, and requests
 * the user's comment count. Comment pages come from a single endpoint under two tabs, all comments
 * and my comments. The tabs share one page counter and one last-parsed CommentBean, so page must
 * be reset to 1 before a fresh list is fetched. Vote selections gather in selectedVotes until
 * submitVote checks them against maxChoice and posts them as JSON.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.VoteDetailBean;
import com.taltatec.sq.model.nb.VoteBean;
import com.taltatec.sq.model.vote.VoteResultBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.view.MyListView;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the vote, comment, top share, more, collect and like
 * views. onClick routes each tap by view id.
 */
public class VoteGongGaoDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate. The generated binder writes
     * them directly, which is why none of them is private.
     */
    @Bind(R.id.tv_back)
    View tvBack;
    @Bind(R.id.iv_more)
    View ivMore;
    @Bind(R.id.iv_top_share)
    View ivTopShare;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_vote_detail)
    MediumTextView tvVoteDetail;
    @Bind(R.id.tv_num_limit)
    TextView tvNumLimit;
    @Bind(R.id.lv_vote)
    MyListView lvVote;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.iv_songchang)
    ImageView ivSongchang;
    @Bind(R.id.tv_songcang_num)
    TextView tvSongcangNum;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.rb_all_comment)
    RadioButton rbAllComment;
    @Bind(R.id.rb_me_comment)
    RadioButton rbMeComment;
    @Bind(R.id.lv_comment)
    MyListView lvComment;
    @Bind(R.id.btn_vote)
    Button btnVote;
    @Bind(R.id.activity_vote_gong_gao_detail)
    LinearLayout activityVoteGongGaoDetail;
    @Bind(R.id.rg_comment)
    RadioGroup rg_comment;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.voteScrollView)
    ScrollView voteScrollView;
    //全部评论
    private ActAllCommentAdapter allCommentAdapter;
    //我的评论
    private ActAllCommentAdapter meCommentAdapter;
    /**
     * Last parsed vote detail. It stays null until the first VOTE_DETAIL response parses, and the
     * share click reads it.
     */
    private VoteDetailBean voteDetail;
    /**
     * Holds the most recent page that loadComments, showComments or refreshComments parsed. The
     * delete callbacks read its count to update the "mine" label. loadCommentCount parses into a
     * local variable instead and leaves this field alone.
     */
    private CommentBean commentBean;
    /**
     * Set by showMoreMenu on each tap. Its ispower flag decides which group of popup actions is
     * visible.
     */
    private DetailActMoreBean moreDetail;
    /**
     * Read from the "asson_id" extra. It is only passed to SqRouter when the avatar is tapped.
     */
    private String associationId;
    /**
     * Holds one entry for each checked option row, keyed by option id and matter id. submitVote
     * serialises the whole list as the personList value.
     */
    private List<VoteBean> selectedVotes = new ArrayList<>();
    //公告id
    private int detailId = -1;
    /**
     * Comment page number starting at 1. Both tabs share it. loadMoreComments increments it, and
     * reloadComments, loadCommentCount and a posted comment reset it to 1.
     */
    private int page=1;
    /**
     * Fixed at 10 and sent as pagesize with every detail and comment request.
     */
    private int pageSize=10;
    /**
     * Goes up when a row is checked and down when one is unchecked, but never below 0.
     */
    int selectedCount = 0;
    /**
     * submitVote rejects a selection larger than this. For example, with a multi-choice limit of
     * 3, four checked rows are refused with a toast and nothing is posted.
     */
    private int maxChoice =1;//最多可选数量
    private int voteType;//投票类型，0是单选，1是多选
    /**
     * Copied from the detail response in showVoteDetail. A value of 1 disables the vote button and
     * makes submitVote refuse before any request is sent.
     */
    private int voteModel = 0;  //投票模式，1是不可重复投票

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_gong_gao_detail;
    }

    @Override
    protected void initData() {
        // A missing extra leaves detailId at -1, and that -1 is then sent as the id in every
        // request.
        detailId = getIntent().getIntExtra("det_id", -1);
        associationId = getIntent().getStringExtra("asson_id");
        // The detail and comment-count requests are posted before the listeners exist. That is why
        // the tab check in initListeners, and not loadData, fetches the first comment list.
        loadData();
        initListeners();
    }

    private void initListeners() {
        // Pull-to-refresh only closes its own indicator and fetches nothing. Pull-up load-more
        // appends the next comment page.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();
            }
        });
        ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                SqRouter.openSqPage(VoteGongGaoDetailActivity.this, getAccount(), associationId);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        rg_comment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both tabs do the same thing. reloadComments reads which button is checked to
                // choose between an empty user_id and the account.
                switch (checkedId) {
                    case R.id.rb_all_comment:
                        reloadComments();
                        break;
                    case R.id.rb_me_comment:
                        reloadComments();
                        break;
                }
            }

        });
        // If this changes the checked button, the listener above runs reloadComments. That builds
        // the first adapter for the all-comments tab.
        rg_comment.check(R.id.rb_all_comment);
        btnVote.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        ivTopShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivSongchang.setOnClickListener(this);
        ivZan.setOnClickListener(this);
    }

    /**
     * Appends the next page of the checked tab to that tab's existing adapter through
     * loadComments. The tab must already have an adapter from reloadComments or refreshComments,
     * or the rows are dropped.
     */
    private void loadMoreComments() {
        // The page is advanced before the request goes out. Page 1 becomes 2, then 3, and so on,
        // until reloadComments or a posted comment sets it back to 1.
        page++;
        if (rbAllComment.isChecked()) {
            // All comments send an empty user_id. The "mine" tab sends getAccount() instead.
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", "").putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
            loadComments(params);
        } else {
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", getAccount()).putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
            loadComments(params);
        }

    }

    /**
     * Handles load-more responses. The load-more indicator is closed on both success and failure,
     * and the null check keeps the callback from touching a refresh view that is not set.
     */
    private void loadComments(String params) {
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                parseComments(result);
                // A page with no comments changes nothing, not even the label. page has already
                // been advanced, though, so the next pull asks for the page after it.
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                    lvComment.setVisibility(View.VISIBLE);
                    if (rbAllComment.isChecked()) {
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        if (allCommentAdapter != null) {
                            allCommentAdapter.appendComments(commentBean.getCommentList());
                        }
                    } else {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        if (meCommentAdapter != null) {
                            meCommentAdapter.appendComments(commentBean.getCommentList());
                        }
                        // The delete listener is attached again on every appended "mine" page.
                        // Each time it replaces the listener set when the adapter was built.
                        meCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int arg1, int arg2, String arg3, int arg4, int arg5) {
                                // DeleteCommentHelper sends the delete request for the tapped
                                // comment. On success the row is removed locally and the label
                                // shows the parsed total minus one, for example 5 becomes 4.
                                new DeleteCommentHelper(VoteGongGaoDetailActivity.this, arg1, arg2, arg3, arg4, arg5, new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean success, int position) {
                                        if (success) {
                                            Toast.makeText(VoteGongGaoDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            meCommentAdapter.removeComment(position);
                                            rbMeComment.setText("我的评论(" + (commentBean.getCount() - 1) + ")");
                                        } else {
                                            Toast.makeText(VoteGongGaoDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Starts the checked tab over from page 1. showComments then replaces the list's adapter
     * instead of appending to it.
     */
    private void reloadComments() {
        page=1;
        if (rbAllComment.isChecked()) {
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", "").putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
            showComments(params);
        } else {
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", getAccount()).putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
            showComments(params);
        }
    }

    /**
     * Builds a new adapter on each successful response. The size() >= 0 test accepts any non-null
     * list, so an empty tab still replaces the list with an empty adapter and updates its label.
     */
    private void showComments(String params) {
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseComments(result);
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                    lvComment.setVisibility(View.VISIBLE);
                    if (rbAllComment.isChecked()) {
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        // Only the all-comments adapter is rebuilt here. meCommentAdapter keeps
                        // whatever it held, even though the list no longer shows it.
                        allCommentAdapter = new ActAllCommentAdapter(VoteGongGaoDetailActivity.this, commentBean.getCommentList(), 9, detailId);
                        lvComment.setAdapter(allCommentAdapter);
                    } else {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        meCommentAdapter = new ActAllCommentAdapter(VoteGongGaoDetailActivity.this, commentBean.getCommentList(), 9, detailId);
                        lvComment.setAdapter(meCommentAdapter);
                        // Only the "mine" tab gets delete handling. The all-comments adapter is
                        // built without an action listener.
                        meCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int arg1, int arg2, String arg3, int arg4, int arg5) {
                                new DeleteCommentHelper(VoteGongGaoDetailActivity.this, arg1, arg2, arg3, arg4, arg5, new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean success, int position) {
                                        if (success) {
                                            Toast.makeText(VoteGongGaoDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            meCommentAdapter.removeComment(position);
                                            rbMeComment.setText("我的评论(" + (commentBean.getCount() - 1) + ")");
                                        } else {
                                            Toast.makeText(VoteGongGaoDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            // A failed request leaves the previous adapter and label on screen.
            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Overwrites the shared commentBean with each parse. Callers test it for null and for a null
     * list before they use it.
     */
    private void parseComments(String result) {
        commentBean = new Gson().fromJson(result, CommentBean.class);
    }

    /**
     * Posts the detail request and the comment-count request one after the other without waiting,
     * so their responses can arrive in either order.
     */
    private void loadData() {
        // The progress dialog is dismissed once the detail request ends, whether or not it succeeded.
        showProgressDialog(null);
        // page is 1 on the first call, because it starts at 1 and nothing has advanced it yet.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", detailId).putIfValid("type", 9).putIfValid("userId", getAccount()).putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.VOTE_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                // An empty response skips parsing, so voteDetail keeps its earlier value, or null,
                // and the screen stays unfilled.
                if (!TextUtils.isEmpty(result)) {
                    //解析数据
                    parseVoteDetail(result);
                    if (voteDetail != null && voteDetail.getVote() != null) {
                        showVoteDetail();
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                dismissProgressDialog();
            }
        });
        // Runs right away, before the detail callback fires, and resets page to 1.
        loadCommentCount();
    }

    /**
     * 加载评论总数量
     */

    private void loadCommentCount() {
        page=1;//重置加载页码
        // Always sends the account as user_id, so this request can only fill the "mine" label.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", getAccount()).putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // A local variable that shadows the field, so this count request does not disturb
                // the page the tabs appended from.
                CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                    rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Fills the header, options and counters from voteDetail. Callers invoke it only after
     * checking that voteDetail and its vote are non-null.
     */
    private void showVoteDetail() {
        VoteDetailBean.VoteBean vote = voteDetail.getVote();
        // Glide loads the poster's avatar into the hexagon view and caches it on disk. It falls
        // back to a bundled drawable when loading fails.
        com.bumptech.glide.Glide.with(this).load(vote.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        tvTitleName.setText(vote.getTitle());
        tvName.setText(vote.getName());
        tvTime.setText(vote.getBdate());
        tvEndTime.setText(vote.getEdate());
        //设置详情
        if (voteDetail.getList().size() > 0 || voteDetail.getList1().size() > 0) {
            Content2 content = RichTextUtils.buildRichText(VoteGongGaoDetailActivity.this, voteDetail.getList(), voteDetail.getList1());
            tvVoteDetail.setText(content.getContent());
        } else {
            tvVoteDetail.setVisibility(View.GONE);
        }
        List<VoteDetailBean.VoteBean.MatterBean> matter = vote.getMatter();
        if (matter != null) {
            if (matter.size() > 0) {
                // Only the first matter decides the mode. For example, type 1 with count 3 sets
                // maxChoice to 3 and shows "最多选3个", while type 0 forces maxChoice to 1.
                if (matter.get(0).getType() == 0) {
                    //单选
                    voteType = 0;
                    tvNumLimit.setText("单选");
                    maxChoice =1;
                } else {
                    //多选
                    voteType =1;
                    maxChoice = matter.get(0).getCount();
                    tvNumLimit.setText("最多选" + maxChoice + "个");

                }
                // A model of 1 shows the first matter through VoteDeatilAdpater and disables
                // voting. Any other value shows checkable option rows.
                voteModel = voteDetail.getModel();
                if (voteModel == 1) {
                    //如果是不可重复投票，如果已经投票后，显示投票选项
                    showVotedMatter(vote.getMatter().get(0));
                    btnVote.setEnabled(false);
                    btnVote.setText("已投票");
                } else {
                    btnVote.setEnabled(true);
                    btnVote.setText("投票");
                    showVoteOptions(matter);

                }
            }
        }

        // Counts are turned into strings by concatenating with "". Passing a bare int to setText
        // would be read as a string resource id instead.
        tvZanNum.setText(vote.getZan()+"");//点赞
        tvShareNum.setText(vote.getSharecount()+"");//分享
        tvSongcangNum.setText(vote.getCollectcount()+"");//收藏
        // Each icon is picked from a 0/non-0 flag in the detail: iscollect 0 shows shoucang, and
        // iszan 0 shows zan_pressed.
        ivSongchang.setImageResource(vote.getIscollect()==0? R.drawable.shoucang:R.drawable.shoucang_press);
        ivZan.setImageResource(vote.getIszan()==0? R.drawable.zan_pressed:R.drawable.zan);
        //加载评论列表数据
        // A comment page that came before the detail stays. Otherwise the comment list is shown
        // only when the detail carried a preview, and stays hidden until a comment page fills it.
        if (lvComment.getAdapter() == null && voteDetail.getCommentList() != null && voteDetail.getCommentList().size() > 0) {
            lvComment.setVisibility(View.VISIBLE);
            showCommentPreview(voteDetail.getCommentList());
        } else if (lvComment.getAdapter() == null) {
            lvComment.setVisibility(View.GONE);
        }
        // activity is inherited from BaseActivity. The scroll, the dismiss and the reveal happen
        // only while that activity is still alive.
        if (activity!=null&&!activity.isFinishing()){
            voteScrollView.smoothScrollTo(0,0);
            dismissProgressDialog();
            voteScrollView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gives the vote list an adapter over a single matter, the one showVoteDetail passes in.
     */
    private void showVotedMatter(VoteDetailBean.VoteBean.MatterBean matterBean) {
        lvVote.setAdapter(new VoteDeatilAdpater(this, matterBean));
    }

    /**
     * Shows one row per param of the first matter. Each row's checkbox adds or removes that option
     * in selectedVotes.
     */
    private void showVoteOptions(List<VoteDetailBean.VoteBean.MatterBean> matter) {
        lvVote.setAdapter(new CommonAdapter<VoteDetailBean.VoteBean.MatterBean.ParamBean>(this, R.layout.item_vote_layout, matter.get(0).getParam()) {
            protected void convert(
                    ViewHolder viewHolder, final VoteDetailBean.VoteBean.MatterBean.ParamBean paramBean, int i) {
                //动态加载数据
                com.bumptech.glide.Glide.with(VoteGongGaoDetailActivity.this).load(paramBean.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)viewHolder.getView(R.id.iv_vote_icon));
                viewHolder.setText(R.id.tv_vote_name, paramBean.getParamname());
                final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_vote_checked);
                // The listener is attached again each time a row is converted. It captures that
                // row's paramBean, so a recycled row acts for the option it now shows.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Android flips a CheckBox before calling its click listener, so isChecked
                        // here is the new state.
                        if (checkBox.isChecked()) {
                            selectedCount++;
                            selectedVotes.add(new VoteBean(paramBean.getId(), paramBean.getMatterId()));
                        } else {
                            if (selectedCount > 0) {
                                selectedCount--;
                                for (int i = 0; i < selectedVotes.size(); i++) {
                                    // An entry matches only when both the option id and the matter
                                    // id are equal.
                                    if (selectedVotes.get(i).getId() == paramBean.getId() && selectedVotes.get(i).getMatterId() == paramBean.getMatterId()) {
                                        selectedVotes.remove(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The label counts only the preview rows the detail carried. For example, three preview
     * comments show "全部评论(3)" until a comment page replaces the adapter.
     */
    private void showCommentPreview(List<VoteDetailBean.CommentListBean> commentList) {
        rbAllComment.setText("全部评论(" + commentList.size() + ")");
        lvComment.setAdapter(new CommonAdapter<VoteDetailBean.CommentListBean>(
                this, R.layout.adapter_commentlist, commentList) {
            protected void convert(
                    ViewHolder viewHolder, VoteDetailBean.CommentListBean item, int i) {
                //动态加载数据
                com.bumptech.glide.Glide.with(VoteGongGaoDetailActivity.this).load(item.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)viewHolder.getView(R.id.comment_head));
                viewHolder.setText(R.id.friend_action_name, item.getName());
                viewHolder.setText(R.id.friend_action_content, item.getDetail());
                viewHolder.setText(R.id.friend_action_see_num, item.getZan()+"");
                viewHolder.setText(R.id.friend_action_talk_num, item.getCount()+"");

            }
        });
    }

    /**
     * Overwrites voteDetail with whatever the response parses to. loadData checks the result
     * before showVoteDetail runs.
     */
    private void parseVoteDetail(String result) {
        voteDetail = new Gson().fromJson(result, VoteDetailBean.class);
    }

    @Override
    protected void initView() {

    }

    /**
     * Ids without a case do nothing here. tv_back and the avatar have their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                //点击更多
                showMoreMenu();
                break;
            case R.id.btn_comment:
                //评论
                showCommentDialog();
                break;
            case R.id.iv_songchang:
                //收藏
                doCollect();
                break;
            case R.id.iv_zan:
                //点赞
                doZan();
                break;
            case R.id.iv_top_share:
                //点击分享
                // Without a parsed vote (before the detail response arrives, or when it failed or
                // held no vote) the tap does nothing.
                if (voteDetail == null || voteDetail.getVote() == null) break;
                // The share is tagged with type "12" and the vote's id. It is launched with the
                // root layout id as the picked item.
                ShareHelper shareHelper = new ShareHelper(activity);
                shareHelper.setShareInfo(voteDetail.getVote().getTitle(), voteDetail.getVote().getUrl(), "", "", voteDetail.getVote().getFacefile(), "", "");
                shareHelper.setTypeAndId("12", voteDetail.getVote().getId()+"");
                shareHelper.onItemPicked(R.id.activity_vote_gong_gao_detail);
                break;
            case R.id.btn_vote:
                //点击投票
                submitVote();
                break;
        }
    }

    /**
     * Sends a like toggle for this announcement using type 9 and -1 as the comment id. On success
     * the icon and count follow the returned state.
     */
    private void doZan() {
        new CommentPraise(this, getAccount(), detailId, -1, 9, new CommentPraise.PraiseCallback() {
            @Override
            public void onResult(boolean praised, int praiseNum, boolean success) {
                if(success){
                    if(praised){
                        ivZan.setImageResource(R.drawable.zan_pressed);
                    }else {
                        ivZan.setImageResource(R.drawable.zan);
                    }
                    tvZanNum.setText(""+praiseNum);
                }else {
                    Toast.makeText(VoteGongGaoDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toggles the collect state with type 10. A failed request changes nothing and shows no
     * message.
     */
    private void doCollect() {
        // No collect request is sent when getAccount() returns an empty string, and no
        // message is shown.
        if(!getAccount().equals("")) {
            new CollectRequest(this, getAccount(), detailId, 10, new CollectRequest.CollectCallback() {
                @Override
                public void onResult(boolean collected, int collectNum, boolean success) {
                    if (success) {
                        // A collected result shows shoucang, and an uncollected one shows
                        // shoucang_press. Both cases show the returned count.
                        if (collected) {

                            ivSongchang.setImageResource(R.drawable.shoucang);
                            tvSongcangNum.setText("" + collectNum);
                        }else {

                            ivSongchang.setImageResource(R.drawable.shoucang_press);
                            tvSongcangNum.setText("" + collectNum);
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks DETAIL_MORE on every tap whether the user may manage the announcement, then builds and
     * shows a new popup from the answer. A failed or empty response shows no popup.
     */
    private void showMoreMenu() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount()).putIfValid("id", detailId).putIfValid("type", 10));
        postJson(ApiUrls.DETAIL_MORE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    moreDetail = new Gson().fromJson(result, DetailActMoreBean.class);
                    if (moreDetail != null) {
                        View view = View.inflate(VoteGongGaoDetailActivity.this, R.layout.item_gonggao_more_option_layout, null);
                        LinearLayout noManagerLayout = (LinearLayout) view.findViewById(R.id.ll_no_manager);
                        LinearLayout managerLayout = (LinearLayout) view.findViewById(R.id.ll_is_manager);
                        // An ispower of 0 shows the ll_is_manager group. Any other value shows the
                        // ll_no_manager group.
                        if (moreDetail.getIspower() == 0) {
                            noManagerLayout.setVisibility(View.GONE);
                            managerLayout.setVisibility(View.VISIBLE);
                        } else {
                            noManagerLayout.setVisibility(View.VISIBLE);
                            managerLayout.setVisibility(View.GONE);
                        }
                        TextView editView = (TextView) view.findViewById(R.id.tv_edit);
                        TextView delView = (TextView) view.findViewById(R.id.tv_del);
                        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
                        TextView complainView = (TextView) view.findViewById(R.id.tv_complain);
                        final PopupWindow popup = PopupUtils.createDefaultPopup(view);
                        LinearLayout activityLayout = (LinearLayout) findViewById(R.id.activity_vote_gong_gao_detail);
                        editView.setVisibility(View.GONE);
                        // The window is dimmed before the popup appears. ResetAlphaListener sets
                        // it back to fully opaque on every dismissal, including dismissals
                        // triggered by the buttons.
                        setWindowAlpha(0.5f);
                        popup.setOnDismissListener(new ResetAlphaListener());
                        popup.showAtLocation(activityLayout, Gravity.BOTTOM, 0, 0);
                        complainView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the complaint screen with this announcement id, type 1 and
                                // the account.
                                Intent intent = new Intent(VoteGongGaoDetailActivity.this, ComPlainActivity.class);
                                intent.putExtra("id", detailId);
                                intent.putExtra("type", 1);
                                intent.putExtra("user_id", getAccount());
                                startActivity(intent);
                                popup.dismiss();
                            }
                        });
                        delView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup closes right away, while the delete request is still
                                // in flight.
                                deleteVote();
                                popup.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate has set the content view, because before this call every
        // @Bind field is null.
        ButterKnife.bind(this);
    }

    /**
     * Reused as the dismiss listener of each popup, so every popup restores the window's opacity
     * when it closes.
     */
    class ResetAlphaListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Deletes with type 5 and toasts the server's infoMsg whatever the status. A status of 1 also
     * posts an "update_new_sq" EventBus message and closes the screen.
     */
    private void deleteVote() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", detailId).putIfValid("type", 5));
        postJson(ApiUrls.DELETE_VOTE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Toast.makeText(VoteGongGaoDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (jsonObject.optInt("status") == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_new_sq"));
                            finish();
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON is only logged, and the user gets no
                        // message.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Opens the input dialog for a top-level comment, with 0 as the parent and type 9. A
     * successful post reloads the checked tab.
     */
    private void showCommentDialog() {
        //评论
        CommentInputDialog commentInputDialog = new CommentInputDialog(this, detailId, getAccount(), 0, 9, new CommentInputDialog.SendCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    Toast.makeText(VoteGongGaoDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // After a successful post, the checked tab is fetched again from page 1, and
                    // its list is replaced.
                    page = 1;
                    if (rbAllComment.isChecked()) {
                        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", "").putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
                        refreshComments(params);
                    } else {
                        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("dynamic_id", detailId).putIfValid("user_id", getAccount()).putIfValid("type", 9).putIfValid("page", page).putIfValid("pagesize", pageSize));
                        refreshComments(params);
                    }
                } else {
                    Toast.makeText(VoteGongGaoDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Unlike showComments, this keeps an existing adapter and swaps its rows through
     * replaceComments. A new adapter is built only when the tab has none yet.
     */
    private void refreshComments(String params) {
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseComments(result);
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                    lvComment.setVisibility(View.VISIBLE);
                    if (rbAllComment.isChecked()) {
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        if (allCommentAdapter != null) {
                            allCommentAdapter.replaceComments(commentBean.getCommentList());
                        } else {
                            allCommentAdapter = new ActAllCommentAdapter(VoteGongGaoDetailActivity.this, commentBean.getCommentList(), 9, detailId);
                            lvComment.setAdapter(allCommentAdapter);
                        }

                    } else {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        if (meCommentAdapter != null) {
                            meCommentAdapter.replaceComments(commentBean.getCommentList());
                        } else {
                            meCommentAdapter = new ActAllCommentAdapter(VoteGongGaoDetailActivity.this, commentBean.getCommentList(), 9, detailId);
                            lvComment.setAdapter(meCommentAdapter);
                        }
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Checks run in order, first voteModel and then the selection count. Only an upper bound is
     * checked, so an empty selection passes and is posted.
     */
    private void submitVote() {
        //提交投票
        if(voteModel==1){
            Toast.makeText(this,"不能重复投票",Toast.LENGTH_SHORT).show();
        }else {
            //检查是否符合最大选择数量
            if(selectedVotes.size()>maxChoice){
                Toast.makeText(this,"最多可选"+maxChoice+"个选项",Toast.LENGTH_SHORT).show();
            }else {
                //可以提交
                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("userId", getAccount()).putIfValid("personList", new Gson().toJson(selectedVotes)));
                postJson(ApiUrls.SUBMIT_VOTE, params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A status of 1 disables the button, which blocks another submit
                                // even though voteModel is unchanged. The option list is swapped
                                // for a results adapter only when the response carries entries.
                                if (jsonObject.optInt("status")==1) {
                                    String infoMsg = jsonObject.optString("infoMsg");
                                    //禁止再投票，显示提交结果
                                    btnVote.setEnabled(false);
                                    btnVote.setText("已投票");
                                    Toast.makeText(VoteGongGaoDetailActivity.this, "" + infoMsg, Toast.LENGTH_SHORT).show();
                                    VoteResultBean voteResult = new Gson().fromJson(result,VoteResultBean.class);
                                    if (voteResult != null) {
                                        if (voteResult.getPersonAarray() != null && voteResult.getPersonAarray().size() > 0) {
                                            //更新投票选项--投票结果
                                            lvVote.setAdapter(new VoteProgressAdpater(VoteGongGaoDetailActivity.this, voteResult));
                                        }
                                    }
                                }else {
                                    // Any status other than 1 leaves the selections and the button
                                    // as they are, so the user can change the choice and submit
                                    // again.
                                    Toast.makeText(VoteGongGaoDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onCancel(String result) {

                    }
                });
            }

        }

    }
}
