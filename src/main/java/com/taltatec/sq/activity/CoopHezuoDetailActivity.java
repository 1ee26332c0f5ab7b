/*
 * Shows the detail page of one cooperation project and lets the user act on it. initData reads the
 * intent extras and calls loadDetail, which sends the detail request and the owner-options request
 * at the same time as JSON POSTs. Each response is parsed by Gson into a shared field
 * (projectBean, moreBean, commentBean) when its callback runs. bindListeners wires the like,
 * collect, chat, share, comment, join and owner-menu actions, but only after the detail callback
 * has run and only outside preview mode; until then no button reacts. entryType swaps the two
 * bottom buttons between comment/join for browsing and reject/agree for reviewing a circle's join
 * request. One page counter and two adapters, one per comment tab, share a single list view.
 */
package com.taltatec.sq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.main_grid_activity.JoinCoopActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.CoopJoinInfoBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.HeZuoCenterBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.ObservableScrollView;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the OnClickListener for the popup item ids handled in onClick. Acts as the scroll
 * listener that fades the title bar; it is registered only after the cover has been measured.
 */
public class CoopHezuoDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollListener {

    /**
     * Comes from the ACTIVITY_ID extra, or 1 if the extra is absent. It is sent as id or
     * dynamic_id in every request this screen makes.
     */
    private int activityId;

    @Bind(R.id.iv_cover)
    ImageView ivCover;          // 封面图
    @Bind(R.id.iv_more)
    RelativeLayout ivMore;      // 更多
    @Bind(R.id.iv_top_share)
    RelativeLayout ivTopShare;  // 顶部分享
    @Bind(R.id.tv_title)
    TextView tvTitle;           // 标题
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;        // 分类名称
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;       // 发布时间
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;       // 开始时间
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;         // 结束时间
    @Bind(R.id.tv_status)
    TextView tvStatus;          // 报名状态
    @Bind(R.id.tv_address)
    TextView tvAddress;         // 地址
    @Bind(R.id.tv_concact)
    TextView tvConcact;         // 联系人
    @Bind(R.id.btn_online_zixun)
    TextView btnOnlineZixun;    // 在线咨询
    @Bind(R.id.tv_phone)
    TextView tvPhone;           // 手机号
    @Bind(R.id.tv_detail_coop)
    TextView tvDetailCoop;      // 要求
    @Bind(R.id.tv_act_detail)
    MediumTextView tvActDetail;      // 详情
    @Bind(R.id.iv_share)
    ImageView ivShare;          // 分享
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;        // 分享次数
    @Bind(R.id.iv_songchang)
    ImageView ivSongchang;      // 收藏图标
    @Bind(R.id.tv_songcang_num)
    TextView tvSongcangNum;     // 收藏数
    @Bind(R.id.iv_zan)
    ImageView ivZan;            // 赞图标
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;          // 赞数
    @Bind(R.id.rb_all_comment)
    RadioButton rbAllComment;   // 全部评论
    @Bind(R.id.rb_me_comment)
    RadioButton rbMeComment;    // 我的评论
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;       // 评论类型
    @Bind(R.id.btn_comment)
    Button btnComment;      // 评论按钮
    @Bind(R.id.btn_join)
    Button btnJoin;          // 报名按钮
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;      // 点赞评论报名布局
    @Bind(R.id.activity_detail_single)
    RelativeLayout activityDetailSingle;
    @Bind(R.id.comment_recyclerView)
    MyListView commentRecyclerView;
    private PopupWindow popupWindow;
    @Bind(R.id.rl_title)
    RelativeLayout rl_top_title;    // 标题
    @Bind(R.id.scrollview)
    ObservableScrollView scrollView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Set from the ispreview extra. When true, loadCoopDetail never calls bindListeners, so every
     * button on the page stays inert.
     */
    private boolean preview = false;

    /**
     * The two tabs each get their own adapter but share commentRecyclerView. The adapter installed
     * last in the list is the one shown.
     */
    private ActAllCommentAdapter myCommentAdapter;
    private ActAllCommentAdapter allCommentAdapter;
    /**
     * Stays null until the detail response parses. bindDetail and several click handlers read
     * getProjectDetail() from it.
     */
    private HeZuoCenterBean projectBean; // 合作详情bean
    private CoopJoinInfoBean joinInfo;   // 报名参数
    private boolean sharedFlag = false;
    /**
     * Taken from the asson_id extra. It is forwarded to JoinCoopActivity and sent as asson_id when
     * agreeing to or rejecting a join request.
     */
    private String assonId = "";
    /**
     * A cached copy of getAccount(), refreshed in initData and onResume. Some handlers use this
     * copy; others call getAccount() again at the moment they run.
     */
    private String account; // 用户id
    /**
     * Holds ispower, openapply and opencomment from the DETAIL_MORE_URL response, and stays null
     * until that response arrives. submitToggle overwrites the two open flags after a successful
     * toggle.
     */
    private DetailActMoreBean moreBean;
    /**
     * The most recently parsed comment page. requestComments, requestMoreComments and
     * requestRefreshComments all overwrite it, so it reflects whichever of them answered last.
     */
    private CommentBean commentBean; // 评论数据对象

    @Bind(R.id.iv_person_icon)
    EaseImageView ivPersonIcon;    // 个人头像
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;        // 社圈头像
    private int holdType = 0;       //协办方类型  0 社圈 1个人

    /**
     * Measured once the cover has been laid out, and 0 before that. onScrollChanged uses it as the
     * fade distance.
     */
    private int coverHeight;  // 顶部高度
    /**
     * Read from the ACTIVITY_ID_FLAG extra. It decides what btnComment and btnJoin do when
     * clicked.
     */
    private int entryType;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * A 1-based page number shared by both tabs. It is reset to 1 by reloadComments,
     * refreshComments and loadMyCommentCount, and raised by one on each load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Both totals are recorded from server counts. The delete callback uses them to show a count
     * one lower right away.
     */
    private int allCommentCount;
    private int myCommentCount;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        // The content stays hidden behind the loading dialog until the detail arrives. Both are
        // switched in loadCoopDetail; the content is shown only when the response parses to a non-null bean.
        scrollView.setVisibility(View.INVISIBLE);
        // Created here and dismissed in both outcomes of loadCoopDetail.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        // Listeners for the rest of the page are attached later in bindListeners, but back is
        // wired here so it works while loading and in preview mode.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // Runs before any data is loaded, so the title bar already has its final height when
        // content appears.
        adjustTitleBarHeight();
        // The extras must be read before loadDetail, because its requests send activityId and
        // account.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 1);
        assonId = getIntent().getStringExtra("asson_id");
        entryType = getIntent().getIntExtra("ACTIVITY_ID_FLAG", 0); // 0:浏览 1:社圈报名
        preview = getIntent().getBooleanExtra("ispreview", false);
        // In review mode, btnComment means reject and btnJoin means agree. agreestatus 0 leaves
        // both active with new labels. agreestatus 1 disables a grey "agreed" button and hides
        // reject. Any other value disables a grey "rejected" button and hides agree.
        if (entryType == 1) {
            // 收到社圈报名申请
            int agreestatus = getIntent().getIntExtra("AGEE_STATUS", 0); // 是否同意申请 0:未 1:同意 其他:拒绝
            if (agreestatus == 0) {
                btnComment.setText("拒绝");
                btnJoin.setText("同意");
                btnJoin.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else if (agreestatus == 1) {
                btnComment.setVisibility(View.GONE);
                btnJoin.setText("已同意");
                btnJoin.setEnabled(false);
                btnJoin.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
            } else {
                btnComment.setText("已拒绝");
                btnComment.setEnabled(false);
                btnComment.setBackgroundColor(getResources().getColor(R.color.gray_alpha));
                btnJoin.setVisibility(View.GONE);
            }
        }
        // The account (getAccount) is used as the id. An empty value means not logged in.
        account = getAccount();
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the account here means a user who returns from LoginActivity is seen as
        // logged in by handlers that use the cached field.
        account = getAccount();
    }

    // 加载数据
    private void loadDetail() {

        loadCoopDetail();
        //加载更多
        String url = ApiUrls.DETAIL_MORE_URL;
        String params = JsonParams.toJson(
                new JsonParams.JsonMap().putIfValid("account", account)
                        .putIfValid("id", activityId)
                        .putIfValid("type", 2)
        );
        postJson(url, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseMoreBean(result);
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });

        // 已登录时加载我的评论数
        String result = getAccount();
        // A logged-out user's tab label is set to zero directly, and no request is sent.
        if (!"".equals(result)) {
            loadMyCommentCount();
        } else {
            rbMeComment.setText("我的评论(" + 0 + ")");
        }
    }

    /**
     * Fetches the first page of this user's comments only to read the total for the tab label. It
     * leaves both adapters untouched, but resets the shared page counter to 1.
     */
    private void loadMyCommentCount() {
        page = 1;
        String allURL = ApiUrls.COMMENT_LIST_URL;
        String allParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("dynamic_id", activityId)
                        .putIfValid("user_id", getAccount())
                        .putIfValid("type", 3)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );
        postJson(allURL, allParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // A null bean (for example from an empty response) leaves the label as it was.
                CommentBean bean = new Gson().fromJson(result, CommentBean.class);
                if (bean != null) {
                    if (bean.getCommentList() != null && bean.getCommentList().size() >= 0) {
                        myCommentCount = bean.getCount();
                        rbMeComment.setText("我的评论(" + myCommentCount + ")");
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    // 加载合作详情
    private void loadCoopDetail() {
        // The whole page depends on this response. bindDetail runs only when the response parses
        // to a non-null bean; the loading dialog closes in every case.
        String url = ApiUrls.COOP_DETAIL_URL;
        String params = JsonParams.toJson(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("id", activityId)
                        .putIfValid("type", 0)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );
        postJson(url, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The dialog is dismissed right after parsing, whether or not the bean turned out
                // null.
                parseProjectBean(result);
                loadingDialog.dismiss();
                // When the bean is null, the content stays invisible and no listeners are attached
                // in this branch.
                if (projectBean != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    bindDetail();
                    if (!preview) {
                        bindListeners();
                    } else {
                        // In preview mode, the only feedback is this toast. Every view keeps its
                        // default, listener-free behaviour.
                        Toast.makeText(CoopHezuoDetailActivity.this, "预览状态不能操作", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loadingDialog.dismiss();
                // On a failed request the content stays hidden, but listeners are still attached
                // outside preview mode.
                if (!preview) {
                    bindListeners();
                }
            }
        });
    }

    // 绑定数据
    private void bindDetail() {

        HeZuoCenterBean.ProjectDetailBean bean = projectBean.getProjectDetail();

        holdType = bean.getHoldType();
        // holdType 0 shows the hexagon circle avatar and hides the personal one; any other value
        // does the reverse. Both load the same facefile URL and fall back to default_icon if
        // loading fails.
        if (holdType == 0) {
            ivSqIcon.setVisibility(View.VISIBLE);
            ivPersonIcon.setVisibility(View.GONE);
            Glide.with(this)
                    .load(bean.getFacefile())
                    .error(R.drawable.default_icon)
                    .dontAnimate()
                    .into(ivSqIcon);
        } else {
            ivSqIcon.setVisibility(View.GONE);
            ivPersonIcon.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(bean.getFacefile())
                    .error(R.drawable.default_icon)
                    .dontAnimate()
                    .into(ivPersonIcon);
        }

        Glide.with(this)
                .load(bean.getPhotofile())
                .error(R.drawable.back_default)
                .dontAnimate()
                .into(ivCover);

        tvDetailCoop.setText(bean.getConditions());
        // The detail body is built as rich text from the bean's two lists, and only the resulting
        // content is shown.
        Content2 actResult = RichTextUtils.buildRichText(this, projectBean.getList(), projectBean.getList1());
        tvActDetail.setText(actResult.getContent());
        tvTitle.setText(bean.getTitle());
        // Status "0" shows 报名中 (sign-up open) and any other string shows 报名截止 (sign-up closed).
        // getStatus() must not be null, because equals is called on it.
        tvStatus.setText(bean.getStatus().equals("0") ? "报名中" : "报名截止");

        // The icons follow the server flags: iszan 0 selects zan_pressed and any other value
        // selects zan. iscollect 0 selects shoucang and any other value selects shoucang_press.
        ivZan.setImageResource(projectBean.getProjectDetail().getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        ivSongchang.setImageResource(projectBean.getProjectDetail().getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);

        tvTypeName.setText(bean.getName());
        // 创建时间
        tvBuildTime.setText(bean.getHoldTime());
        // 开始时间
        tvStartTime.setText(bean.getBegintime() + "--" + bean.getEndtime());
        // 结束时间
        tvEndTime.setText(bean.getEndtime());
        // 合作区域
        tvAddress.setText(bean.getProvinceName() + bean.getCooperSpan());

        tvConcact.setText(bean.getLinkman());
        tvPhone.setText(bean.getContacelist());

        // Appending "" turns the numeric counts into text, so a count of 12 is shown as "12".
        tvZanNum.setText(bean.getZan() + "");
        tvSongcangNum.setText(bean.getCollectcount() + "");
        tvShareNum.setText(bean.getSharecount() + "");
    }

    private void parseMoreBean(String result) {
        // Gson returns null for empty input and throws JsonSyntaxException for malformed JSON. A
        // null result leaves moreBean null, which keeps the owner menu and comment button idle.
        moreBean = new Gson().fromJson(result, DetailActMoreBean.class);
    }

    private void parseProjectBean(String result) {
        projectBean = new Gson().fromJson(result, HeZuoCenterBean.class);
    }

    /**
     * Both lists are reused across menu openings, and ivMore's handler clears them before
     * refilling. Without that, items would pile up on each click.
     */
    private List<String> actionItems = new ArrayList<>();
    private List<String> myActionItems = new ArrayList<>();

    // 绑定监听事件
    private void bindListeners() {
        // 放大查看图片
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image viewer with a one-element array holding the cover URL.
                ImageActivity.start(CoopHezuoDetailActivity.this, new String[]{projectBean.getProjectDetail().getPhotofile()});
            }
        });

        ivPersonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectBean != null) {
                    String userId = projectBean.getProjectDetail().getUserId();
                    // The project owner's user id is wrapped in an EMContact and handed to the
                    // user card screen as the "EaseUser" parcelable.
                    EMContact user = new EMContact(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            }
        });

        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View v) {
                if (projectBean != null) {
                    SqRouter.openSqPage(CoopHezuoDetailActivity.this, getAccount(), projectBean.getProjectDetail().getAssonId());
                }
            }
        });

        // Pull-up loads the next comment page. Pull-down only ends the refresh animation and
        // reloads nothing.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();
            }
        });


        // The cover height is only known after layout. The listener removes itself on its first
        // call, so coverHeight is measured and the scroll listener registered exactly once.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivCover.getHeight();
                scrollView.setScrollViewListener(CoopHezuoDetailActivity.this);
            }
        });

        // 更多( 关闭报名 关闭评论等 )
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a logged-in user, ispower 0 opens the owner menu, whose labels reflect the
                // current state (openapply 0 shows "close sign-up", otherwise "open sign-up"). Any
                // other ispower value offers only the complaint item. While moreBean is null, the
                // click does nothing.
                if (hasAccount()) {
                    if (moreBean != null) {
                        if (moreBean.getIspower() == 0) {
                            actionItems.clear();
                            actionItems.add(moreBean.getOpenapply() == 0 ? "关闭报名" : "开启报名");
                            actionItems.add(moreBean.getOpencomment() == 0 ? "关闭评论" : "开启评论");
                            showBottomMenu(true, actionItems);
                        } else {
                            myActionItems.clear();
                            myActionItems.add("投诉");
                            showBottomMenu(false, myActionItems);
                        }
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }

            }
        });

        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both tabs reload page 1. The my-comments tab needs a login: without one, it
                // checks the all-comments tab again, which re-enters this listener and loads all
                // comments, and then opens LoginActivity.
                switch (checkedId) {
                    case R.id.rb_all_comment:
                        refreshComments();
                        break;
                    case R.id.rb_me_comment:
                        if (hasAccount()) {
                            refreshComments();
                        } else {
                            rgComment.check(R.id.rb_all_comment);
                            navigateTo(LoginActivity.class, null);
                        }
                        break;
                }
            }
        });

        // This is what triggers the first comment load when the screen opens.
        rgComment.check(R.id.rb_all_comment);

        // 点赞
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached account and sends the request without a login check. On success,
                // the icon follows isAdded and the label shows the count returned by the server;
                // on failure a toast appears.
                new CommentPraise(CoopHezuoDetailActivity.this, account, activityId, -1, 3, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isAdded, int count, boolean success) {
                        if (success) {
                            if (isAdded) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText(count + "");
                        } else {
                            Toast.makeText(CoopHezuoDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // 收藏
        ivSongchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // On success, isAdded selects shoucang and otherwise shoucang_press, and the
                    // label takes the returned count in both cases. A failed request changes
                    // nothing and shows no message.
                    new CollectRequest(CoopHezuoDetailActivity.this, account, activityId, 2, new CollectRequest.CollectCallback() {
                        @Override
                        public void onResult(boolean isAdded, int count, boolean success) {
                            if (success) {
                                if (isAdded) {
                                    ivSongchang.setImageResource(R.drawable.shoucang);
                                    tvSongcangNum.setText(count + "");
                                } else {
                                    ivSongchang.setImageResource(R.drawable.shoucang_press);
                                    tvSongcangNum.setText(count + "");
                                }
                            }
                        }
                    });
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        btnOnlineZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // 连接聊天
                    String to = projectBean.getProjectDetail().getUserId();
                    // Chat is refused when the owner's id equals the current account. The owner is
                    // saved locally with avatar and name before navigating, if not already stored,
                    // so the chat screen has details to show.
                    if (!getAccount().equals(to)) {
                        EaseUser user = new EaseUser(to);
                        if (!UserDbHelper.getInstance(activity).contains(to, "Object")) {
                            // 动态更新数据库
                            UserDbHelper.getInstance(activity).saveUser(to, new DbUser(projectBean.getProjectDetail().getFacefile(), false, projectBean.getProjectDetail().getName(), projectBean.getProjectDetail().getName(), to));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EaseUser", user);
                        navigateTo(ChatActivity.class, bundle);
                    } else {
                        Toast.makeText(CoopHezuoDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        // 分享
        ivTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // The share sheet receives the project's title, URL, detail text and cover,
                    // tagged with type "8" and the project id. It is then invoked with the page's
                    // root layout id.
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.setShareInfo(projectBean.getProjectDetail().getTitle(), projectBean.getProjectDetail().getUrl()
                            , projectBean.getProjectDetail().getDetail(), "", projectBean.getProjectDetail().getPhotofile()
                            , projectBean.getProjectDetail().getUrl(), projectBean.getProjectDetail().getUrl());
                    shareHelper.setTypeAndId("8", activityId + "");
                    shareHelper.onItemPicked(R.id.activity_detail_single);
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        // 评论
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // Both modes require comments to be open (opencomment 0), including rejecting
                    // a join request in review mode. Nothing happens until moreBean has loaded.
                    if (moreBean == null) {
                        return;
                    }
                    if (moreBean.getOpencomment() == 0) {
                        // In browse mode, a successful comment reloads page 1 of the checked tab.
                        // In review mode this button rejects the join request, sending status 1.
                        if (entryType == 0) {
                            new CommentInputDialog(CoopHezuoDetailActivity.this, activityId, getAccount(), 0, 3, new CommentInputDialog.SendCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        Toast.makeText(CoopHezuoDetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                        reloadComments();
                                    } else {
                                        Toast.makeText(CoopHezuoDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else if (entryType == 1) {
                            submitJoinStatus(1, activityId + "", 1 + "", assonId);
                        }
                    } else {
                        Toast.makeText(CoopHezuoDetailActivity.this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        // 报名
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // In browse mode, the join info is fetched first. Status 1 opens
                    // JoinCoopActivity with that info, the circle id and the project id; any other
                    // status shows the server's message.
                    if (entryType == 0) {
                        String url = ApiUrls.JOIN_INFO_URL;
                        String params = JsonParams.toJsonOrEmpty(
                                new JsonParams.JsonMap()
                                        .putIfValid("account", getAccount())
                                        .putIfValid("id", activityId)
                                        .putIfValid("model", 1)
                        );
                        postJson(url, params, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String result) {
                                parseJoinInfo(result);
                                if (joinInfo == null) return;
                                if (joinInfo.getStatus() == 1) {
                                    Intent intent = new Intent(CoopHezuoDetailActivity.this, JoinCoopActivity.class);
                                    intent.putExtra(ApiUrls.JOIN_INFO_KEY, joinInfo);
                                    intent.putExtra("asson_id", assonId);
                                    intent.putExtra("ACTIVITY_ID", activityId);
                                    // The join screen is started with request code 73.
                                    startActivityForResult(intent, 73);
                                } else {
                                    Toast.makeText(CoopHezuoDetailActivity.this, joinInfo.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onCancel(String errorMsg) {
                                Toast.makeText(CoopHezuoDetailActivity.this, "联网请求出错" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else if (entryType == 1) {
                        // 社圈报名同意或拒绝
                        submitJoinStatus(0, activityId + "", 1 + "", assonId);
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    /**
     * b selects the owner menu. Its row 0 toggles sign-up and row 1 toggles comments, matching the
     * order in which ivMore adds the labels. The non-owner menu has only row 0, which opens the
     * complaint screen.
     */
    private void showBottomMenu(final boolean b, final List<String> list) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv.setAdapter(
                new CommonAdapter<String>(CoopHezuoDetailActivity.this, R.layout.bottom_item, list) {
                    @Override
                    protected void convert(ViewHolder holder, final String s, final int position) {
                        holder.setText(R.id.item, s);
                        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (b) {
                                    if (position == 0) {
                                        // 关闭报名,关闭评论
                                        toggleApply(moreBean.getOpenapply());
                                        dialog.dismiss();
                                    } else if (position == 1) {
                                        toggleComment(moreBean.getOpencomment());
                                        dialog.dismiss();
                                    }
                                } else {
                                    if (position == 0) {
                                        // 投诉
                                        Intent intent = new Intent(CoopHezuoDetailActivity.this, ComPlainActivity.class);
                                        // The complaint screen receives the project id, type 1 and
                                        // the cached account.
                                        intent.putExtra("id", activityId);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("user_id", account);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * 重新加载评论列表
     */
    private void reloadComments() {
        page = 1;
        if (rbAllComment.isChecked()) {
            String allParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", "")
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestComments(allParams);

        } else {
            String meParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", account)
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestComments(meParams);
        }
    }

    // 请求刷新评论数据
    private void requestComments(String allParams) {
        postJson(ApiUrls.COMMENT_LIST_URL, allParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCommentBean(result);
                if (commentBean != null) {
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {

                        // The target tab is read when the response arrives, not when the request
                        // was sent.
                        if (rbAllComment.isChecked()) {
                            rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");

                            // The first non-empty result creates and installs the adapter; later
                            // results replace its rows in place.
                            if (allCommentAdapter != null) {
                                allCommentAdapter.replaceComments(commentBean.getCommentList());
                            } else {
                                allCommentAdapter = new ActAllCommentAdapter(CoopHezuoDetailActivity.this, commentBean.getCommentList(), 3, activityId);
                                commentRecyclerView.setAdapter(allCommentAdapter);
                            }

                        } else {
                            rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");

                            if (myCommentAdapter != null) {
                                myCommentAdapter.replaceComments(commentBean.getCommentList());
                            } else {
                                myCommentAdapter = new ActAllCommentAdapter(CoopHezuoDetailActivity.this, commentBean.getCommentList(), 3, activityId);
                                commentRecyclerView.setAdapter(myCommentAdapter);
                            }

                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    /**
     * page is raised before the parameters are built, so after the first page (page 1) a pull-up
     * asks for page 2 with pagesize 10.
     */
    private void loadMoreComments() {
        page++;
        if (rbAllComment.isChecked()) {
            String allParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", "")
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestMoreComments(allParams);

        } else {
            String meParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", account)
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestMoreComments(meParams);
        }
    }

    /**
     * The load-more spinner is stopped first in both callbacks, so it ends even when the page is
     * empty. page is not lowered when nothing comes back.
     */
    private void requestMoreComments(String allParams) {
        postJson(ApiUrls.COMMENT_LIST_URL, allParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCommentBean(result);
                refresh.finishRefreshLoadMore();
                if (commentBean != null) {
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {

                        if (rbAllComment.isChecked()) {
                            rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");

                            // Rows are appended only when the tab's adapter already exists. A
                            // load-more with no adapter updates the label and nothing else.
                            if (allCommentAdapter != null) {
                                allCommentAdapter.appendComments(commentBean.getCommentList());
                            }

                        } else {
                            rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");

                            if (myCommentAdapter != null) {
                                myCommentAdapter.appendComments(commentBean.getCommentList());
                            }

                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });

    }

    /**
     * 重新加载评论列表
     */
    private void refreshComments() {
        page = 1;
        if (rbAllComment.isChecked()) {
            // 全部评论
            String allParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", "")
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestRefreshComments(allParams);

        } else {
            // 我的评论
            String meParams = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("dynamic_id", activityId)
                            .putIfValid("user_id", account)
                            .putIfValid("type", 3)
                            .putIfValid("page", page)
                            .putIfValid("pagesize", pageSize)
            );
            requestRefreshComments(meParams);
        }
    }

    /**
     * Accepts an empty list, which installs an empty adapter and so clears what is shown. It
     * records the tab's total for later delete updates. Only the my-comments adapter gets a delete
     * handler.
     */
    private void requestRefreshComments(String allParams) {
        postJson(ApiUrls.COMMENT_LIST_URL, allParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCommentBean(result);

                if (commentBean != null) {
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {

                        if (rbAllComment.isChecked()) {
                            allCommentCount = commentBean.getCount();
                            rbAllComment.setText("全部评论(" + allCommentCount + ")");
                            allCommentAdapter = new ActAllCommentAdapter(CoopHezuoDetailActivity.this, commentBean.getCommentList(), 3, activityId);
                            commentRecyclerView.setAdapter(allCommentAdapter);
                        } else {
                            myCommentCount = commentBean.getCount();
                            rbMeComment.setText("我的评论(" + myCommentCount + ")");
                            myCommentAdapter = new ActAllCommentAdapter(CoopHezuoDetailActivity.this, commentBean.getCommentList(), 3, activityId);
                            commentRecyclerView.setAdapter(myCommentAdapter);

                            // Deleting: on success the row is removed locally, a full reload is
                            // started, and both labels drop by one at once. With myCommentCount 5
                            // the label shows 4 until the reload's response sets the server's
                            // count.
                            myCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                                @Override
                                public void onCommentAction(int position, int commentId, String extra, int resourceId, int userId) {
                                    new DeleteCommentHelper(CoopHezuoDetailActivity.this, position, commentId, extra, resourceId, userId, new DeleteCommentHelper.DeleteCallback() {
                                        @Override
                                        public void onResult(boolean success, int position) {
                                            if (success) {
                                                Toast.makeText(CoopHezuoDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                                // 我的评论界面被删除
                                                myCommentAdapter.removeComment(position);
                                                refreshComments();
                                                rbMeComment.setText("我的评论(" + (myCommentCount - 1) + ")");
                                                rbAllComment.setText("全部评论(" + (allCommentCount - 1) + ")");
                                            } else {
                                                Toast.makeText(CoopHezuoDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });

    }

    // 解析报名参数
    private void parseJoinInfo(String result) {
        joinInfo = new Gson().fromJson(result, CoopJoinInfoBean.class);
    }

    // 解析评论内容
    private void parseCommentBean(String result) {
        commentBean = new Gson().fromJson(result, CommentBean.class);
    }

    //让屏幕暗一点
    @Override
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout, and the ViewBinder needs every id it binds to be
        // present in it.
        return R.layout.activity_coop_detail_single;
    }


    /**
     * 提交当前报名状态
     *
     * @param status
     * @param id
     * @param type
     */
    private void submitJoinStatus(final int status, String id, String type, String joinAssonId) {
        final LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        ((BaseActivity) activity).getAccount();
        String url = ApiUrls.JOIN_AUDIT_URL;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("asson_id", joinAssonId)
                .putIfValid("status", status)
                .putIfValid("type", type));
        postJson(url, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loading.dismiss();

                try {
                    JSONObject object = new JSONObject(result);
                    // A missing status field defaults to "0" and is therefore treated as failure.
                    String authStatus = object.optString("status", "0");
                    if (authStatus.equals("1")) {
                        // 操作成功
                        if (status == 0) {
                            ToastUtils.showToastAt(activity, "已同意", Gravity.CENTER, 0, 0);
                        } else if (status == 1) {
                            ToastUtils.showToastAt(activity, "已拒绝", Gravity.CENTER, 0, 0);
                        }
                        // On success the screen closes with RESULT_OK, so the screen that started
                        // it can tell the request was handled.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 操作失败
                        ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged. The dialog is already gone and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_edit:
                popupWindow.dismiss();
                break;
            case R.id.tv_close_comment:
                toggleComment(moreBean.getOpencomment());
                popupWindow.dismiss();
                break;
            case R.id.tv_close_baoming:
                toggleApply(moreBean.getOpenapply());
                popupWindow.dismiss();
                break;
            case R.id.tv_tousu:
                Intent intent = new Intent(CoopHezuoDetailActivity.this, ComPlainActivity.class);
                intent.putExtra("id", activityId);
                intent.putExtra("type", 1);
                intent.putExtra("user_id", account);
                startActivity(intent);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Set by toggleComment or toggleApply just before submitToggle reads it. Each setter must be
     * followed directly by submitToggle.
     */
    private String pendingParams;

    private void toggleComment(int isCommentEnable) {
        // Sends the opposite of the current value: opencomment 0 sends isComment 1, and any other
        // value sends 0. isApply is fixed at 2 in this request.
        int isComment = moreBean.getOpencomment() == 0 ? 1 : 0;
        pendingParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", account)
                        .putIfValid("id", activityId)
                        .putIfValid("type", 1)
                        .putIfValid("isApply", 2)
                        .putIfValid("isComment", isComment)
        );
        submitToggle(1);
    }

    private void toggleApply(int isEnable) {
        // Mirrors toggleComment: openapply 0 sends isApply 1, any other value sends 0, and
        // isComment is fixed at 2.
        int isApply = moreBean.getOpenapply() == 0 ? 1 : 0;
        pendingParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", account)
                        .putIfValid("id", activityId)
                        .putIfValid("type", 1)
                        .putIfValid("isApply", isApply)
                        .putIfValid("isComment", 2));
        submitToggle(0);
    }

    /**
     * An empty response is ignored. On status 1 both returned flags are copied into moreBean, so
     * the next opening of the owner menu shows the new labels. Any other status only shows the
     * server's message.
     */
    private void submitToggle(final int flag) {
        postJson(ApiUrls.OPEN_CLOSE_URL, pendingParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CloseOrOpenBean bean = new Gson().fromJson(result, CloseOrOpenBean.class);
                    if (bean != null && bean.getOpenclose() != null) {
                        if (bean.getStatus() == 1) {
                            moreBean.setOpenapply(bean.getOpenclose().getIsApply());
                            moreBean.setOpencomment(bean.getOpenclose().getIsComment());
                            Toast.makeText(CoopHezuoDetailActivity.this, bean.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CoopHezuoDetailActivity.this, bean.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            rl_top_title.setAlpha(0);
        } else if (y > 0 && y <= coverHeight) {
            float scale = (float) y / coverHeight;
            rl_top_title.setAlpha(scale);
        } else {
            rl_top_title.setAlpha(1);
        }
    }

    // 兼容4.4.之上版本
    private void adjustTitleBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout rlBar = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBar.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            rlBar.setLayoutParams(layoutParams);
        } else {
            RelativeLayout rlBar = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBar.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50);
            rlBar.setLayoutParams(layoutParams);
        }
    }
}
