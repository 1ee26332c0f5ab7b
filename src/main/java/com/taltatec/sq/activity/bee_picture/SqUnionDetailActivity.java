/*
 * Runs the union detail screen. initData reads the union and association ids from the launching
 * intent and posts a detail request. When the response parses with a detail object, the content is
 * revealed and filled with text, images, counters and role-dependent controls. Most later handlers
 * read the shared unionBean, so they rely on that first request having succeeded. Comments come
 * from one endpoint in three modes that share pageIndex and commentBean: refreshComments restarts
 * at page one with a new adapter, loadMoreComments advances and appends, and loadComments reloads
 * page one into the existing adapter after a post. Popup actions post switch, dissolve or exit
 * requests, and scrolling fades the title bar in over the cover's height.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.bee_picture.squnion.SqUnionListActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionApplyInfoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionBlackFormActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionSetActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.activity.edit.EditLmPActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.adapter.squnion.SqUnionApplyAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.JoinUinonBean;
import com.taltatec.sq.model.SqUnionBean;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.ObservableScrollView;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one union. It loads the union detail and shows controls that depend on the
 * user's role. One list pages through either all comments or the logged-in user's own comments.
 * Login is tested by a non-empty getAccount() in some handlers and by hasAccount() in
 * others.
 */
public class SqUnionDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollListener {
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.iv_more)
    RelativeLayout ivMore;
    @Bind(R.id.iv_top_share)
    RelativeLayout ivTopShare;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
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
    @Bind(R.id.tv_jonied_num)
    TextView tvJoniedNum;
    @Bind(R.id.join_recyclerview)
    RecyclerView joinRecyclerview;
    @Bind(R.id.rb_all_comment)
    RadioButton rbAllComment;
    @Bind(R.id.rb_me_comment)
    RadioButton rbMeComment;
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.comment_recyclerView)
    MyListView commentRecyclerView;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.btn_join)
    Button btnJoin;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.activity_sq_union_detail)
    RelativeLayout activitySqUnionDetail;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_act_detail)
    MediumTextView tvActDetail;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollView;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.tv_sq_join_num)
    TextView tvSqJoinNum;
    @Bind(R.id.iv_union_set)
    ImageView ivUnionSet;
    @Bind(R.id.iv_union_black_form)
    ImageView ivUnionBlackForm;
    @Bind(R.id.tv_black_num)
    TextView tvBlackNum;
    @Bind(R.id.tv_look_more)
    TextView tvLookMore;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Filled from the intent extras asson_id and union_id_sq. unionId is replaced when the edit
     * screen returns a new id under request 77.
     */
    private String assonId = "";
    private int unionId = 0;
    /**
     * One page counter is shared by every comment request, whichever tab is checked. Refresh and
     * the post-comment reload reset it to 1, and load-more raises it before sending. Switching
     * tabs goes through refreshComments, so each tab starts again at page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    //权限级别
    private int powerLevel = -1;
    /**
     * The parsed detail response. It is null until loadUnionDetail's first onConfirm, and each
     * reload replaces it wholesale, including with null if the body is empty.
     */
    private SqUnionBean unionBean;
    /**
     * Holds the latest comment page from any of the three comment loaders. The delete callback
     * later reads its count, so whichever page loaded last sets the base for that label.
     */
    private CommentBean commentBean;
    /**
     * Both adapters are shown in the single commentRecyclerView. Each tab's loader puts its own
     * adapter in, while appendComments only adds rows to an adapter that already exists.
     */
    private ActAllCommentAdapter allCommentAdapter;
    private ActAllCommentAdapter meCommentAdapter;
    /**
     * Measured cover height, set once after the first layout. It is the scroll distance over which
     * the title bar goes from transparent to opaque.
     */
    private int coverHeight;
    private LoadingDialog loadingDialog;
    /**
     * The last parsed join response, handed to the info form when joining needs more details.
     */
    private JoinUinonBean joinUnionBean;

    /**
     * Hides the scrolling content until the detail request succeeds. The loading dialog is created
     * with its text and closed straight away, so nothing covers the screen while the first request
     * runs.
     */
    @Override
    protected void initView() {
        scrollView.setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.dismiss();
    }

    @Override
    protected void initData() {
        initStatusBar();
        assonId = getIntent().getStringExtra("asson_id");
        // A missing union_id_sq extra leaves unionId at 0, and that 0 is then sent in every
        // request.
        unionId = getIntent().getIntExtra("union_id_sq", 0);
        //打开页面时进行detail请求
        loadUnionDetail();
        // A non-empty account (getAccount) counts as logged in. Logged-out users see a fixed count of
        // zero and no request is sent.
        if (!"".equals(getAccount())) {
            //判断是否登陆，如果没登陆，我的评论一直为0
            loadMyCommentCount();
        } else {
            // The own-comments tab label is set locally, with no request, for logged-out users.
            rbMeComment.setText("我的评论(0)");
        }
        setListeners();
        rgComment.check(R.id.rb_all_comment);
    }


    /**
     * Queries the comment list for this union (type 7) with the user's account as user_id, only to
     * show the total in the second tab's label. The rows in the returned page are ignored.
     */
    private void loadMyCommentCount() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("dynamic_id", unionId)
                .putIfValid("user_id", getAccount())
                .putIfValid("type", 7)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.COMMENT_LIST, jsonParams, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String results) {
                // Gson returns null for an empty body, and the null checks below cover that case.
                CommentBean myCommentBean = new Gson().fromJson(results, CommentBean.class);
                if (myCommentBean != null && myCommentBean.getCommentList() != null && myCommentBean.getCommentList().size() >= 0) {
                    rbMeComment.setText("我的评论(" + myCommentBean.getCount() + ")");
                }
            }

            @Override
            public void onCancel(String results) {

            }
        });
    }

    /**
     * Posts account, association id, union id and paging to the detail endpoint. It is called once
     * from initData and again from onActivityResult after an edit returns a new unionId.
     */
    private void loadUnionDetail() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("id", unionId)
                .putIfValid("type", 0)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.UNION_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                parseUnionDetail(results);
                // Only a bean with a detail object reveals the page and binds it. Otherwise the
                // content stays invisible and nothing is bound, with no message shown.
                if (unionBean != null && unionBean.getUnionDetail() != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                    bindUnionDetail();
                }
            }

            @Override
            public void onCancel(String results) {

            }
        });
    }


    /**
     * Expects unionBean and its detail to be non-null, which loadUnionDetail checks before
     * calling. An ispower of 0 turns the join button into an invite and shows the settings,
     * blacklist, more-info and blacklist-count views. Any other value hides them and shows the
     * apply label.
     */
    private void bindUnionDetail() {
        //权限控制 ispower =0 管理员 =1 普通VIP =2社群管理员

        powerLevel = unionBean.getIspower();
        if (powerLevel == 0) {
            btnJoin.setText("邀请");
            ivUnionSet.setVisibility(View.VISIBLE);
            ivUnionBlackForm.setVisibility(View.VISIBLE);
            tvLookMore.setVisibility(View.VISIBLE);
            tvBlackNum.setVisibility(View.VISIBLE);
            // Prefixing "" turns the int into a String. This makes setText take the text overload
            // rather than the one that treats an int as a string resource id. The same is done for
            // the counters further down.
            tvBlackNum.setText("" + unionBean.getUnionDetail().getBlacknum());

        } else {
            btnJoin.setText("申请加入");
            ivUnionSet.setVisibility(View.GONE);
            ivUnionBlackForm.setVisibility(View.GONE);
            tvLookMore.setVisibility(View.GONE);
            tvBlackNum.setVisibility(View.GONE);
        }
        //加入的社群数量
        tvSqJoinNum.setText(unionBean.getUnionDetail().getNumber() + "个社群加入");
        //封面
        Glide.with(this)
                .load(unionBean.getUnionDetail().getPhotofile())
                .error(R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);
        Glide.with(this).load(unionBean.getUnionDetail().getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        tvTypeName.setText(unionBean.getUnionDetail().getName());
        tvTitle.setText(unionBean.getUnionDetail().getTitle());
        tvBuildTime.setText(unionBean.getUnionDetail().getBuildTime());
        // The run of spaces only separates the date from its label within one TextView.
        tvStartTime.setText(unionBean.getUnionDetail().getStartTime() + "         招募开始");
        tvEndTime.setText(unionBean.getUnionDetail().getEndTime() + "         招募结束");
        // buildRichText combines the two content lists from the detail response into the styled
        // description shown below the header.
        Content2 content = RichTextUtils.buildRichText(SqUnionDetailActivity.this, unionBean.getList(), unionBean.getList1());
        tvActDetail.setText(content.getContent());

        tvShareNum.setText(unionBean.getUnionDetail().getSharecount() + "");
        tvSongcangNum.setText(unionBean.getUnionDetail().getCollectcount() + "");
        tvZanNum.setText(unionBean.getUnionDetail().getZan() + "");
        ivZan.setImageResource(unionBean.getUnionDetail().getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        ivSongchang.setImageResource(unionBean.getUnionDetail().getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        //申请加入的社群数量
        tvJoniedNum.setText("(已有" + unionBean.getUnionDetail().getApplynum() + "个社群申请)");
        // A null or empty applicant list hides the horizontal strip. Otherwise a fresh horizontal
        // layout manager and adapter are set on every bind.
        if (unionBean.getUnionDetail().getApplylist() == null || unionBean.getUnionDetail().getApplylist().size() <= 0) {
            joinRecyclerview.setVisibility(View.GONE);
        } else {
            joinRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            SqUnionApplyAdapter applyAdapter = new SqUnionApplyAdapter(this, unionBean.getUnionDetail().getApplylist());
            joinRecyclerview.setAdapter(applyAdapter);
        }

    }

    /**
     * Replaces unionBean with whatever Gson returns, including null for an empty body. Callers
     * check for null afterwards.
     */
    private void parseUnionDetail(String sqDetailResponse) {
        unionBean = new Gson().fromJson(sqDetailResponse, SqUnionBean.class);
    }

    /**
     * Shared by all three comment loaders. Each overwrites commentBean, so the latest response
     * wins whichever tab sent it.
     */
    private void parseCommentBean(String commentJson) {
        commentBean = new Gson().fromJson(commentJson, CommentBean.class);
    }

    /**
     * Registers every handler on the screen and is called once from initData. The more, comment
     * and join handlers return early until the detail has loaded.
     */
    private void setListeners() {
        // Turns on pull-up loading. Pulling down restarts the checked tab at page 1, and pulling
        // up fetches the next page into its adapter.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshComments();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();
            }


        });

        //注册点新社群圆形头像的监听事件
        ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                if (unionBean != null) {
                    // Opens the owning association's page using the assonId from the detail
                    // response, not the asson_id extra from the intent.
                    SqRouter.openSqPage(SqUnionDetailActivity.this, getAccount(), unionBean.getUnionDetail().getAssonId());
                }
            }
        });
        // Runs after the first layout pass. The listener removes itself, records the cover height,
        // and only then subscribes to scroll events. That way onScrollChanged fades over the
        // measured height rather than the initial 0.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivCover.getHeight();
                scrollView.setScrollViewListener(SqUnionDetailActivity.this);

            }
        });
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen viewer with the cover URL as a one-element array.
                ImageActivity.start(SqUnionDetailActivity.this, new String[]{unionBean.getUnionDetail().getPhotofile()});
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // These four views share the activity's onClick, which sends each to login when the user
        // is not logged in.
        ivUnionSet.setOnClickListener(this);
        ivUnionBlackForm.setOnClickListener(this);
        tvLookMore.setOnClickListener(this);
        tvSqJoinNum.setOnClickListener(this);
        // If the user picks the own-comments tab while logged out, the login screen opens and the
        // all-comments tab is checked again. That check fires this listener once more and reloads
        // all comments.
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_all_comment:
                        refreshComments();
                        break;
                    case R.id.rb_me_comment:
                        if (hasAccount()) {
                            refreshComments();
                        } else {
                            //打开未登录的界面
                            navigateTo(LoginActivity.class, null);
                            rgComment.check(R.id.rb_all_comment);//选中第一个
                        }
                        break;
                }
            }
        });
        // Builds a fresh popup on every tap and shows one section by ispower: 0 shows manager
        // actions, 1 shows a complaint action, and 2 shows exit and complaint. For any other value
        // the popup is built but not shown. morePopup and the two toggle labels are stored in
        // fields so that onClick can relabel them and dismiss the popup.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAccount()) {
                    if (unionBean == null || unionBean.getUnionDetail() == null) {
                        return;
                    }
                    View popView = View.inflate(SqUnionDetailActivity.this, R.layout.pop_more_select_union, null);
                    LinearLayout ll_is_manager = (LinearLayout) popView.findViewById(R.id.ll_is_manager);
                    LinearLayout ll_normal_vip = (LinearLayout) popView.findViewById(R.id.ll_normal_vip);
                    LinearLayout ll_is_sq_manager = (LinearLayout) popView.findViewById(R.id.ll_is_sq_manager);
                    TextView tv_cancel_more = (TextView) popView.findViewById(R.id.tv_cancel_more);
                    TextView tv_edit = (TextView) popView.findViewById(R.id.tv_edit);
                    TextView tv_jiesan = (TextView) popView.findViewById(R.id.tv_jiesan);
                    closeApplyText = (TextView) popView.findViewById(R.id.tv_close_baoming);
                    closeCommentText = (TextView) popView.findViewById(R.id.tv_close_comment);
                    //投诉
                    TextView tv_tousu = (TextView) popView.findViewById(R.id.tv_tousu);
                    //退出
                    TextView tv_exit = (TextView) popView.findViewById(R.id.tv_exit);
                    //社群vip投诉
                    TextView tv_sq_vip_tousu = (TextView) popView.findViewById(R.id.tv_sq_vip_tousu);
                    tv_cancel_more.setOnClickListener(SqUnionDetailActivity.this);
                    morePopup = PopupUtils.createDefaultPopup(popView);

                    if (unionBean.getIspower() == 0) {//当身份为管理员0时
                        ll_is_manager.setVisibility(View.VISIBLE);
                        ll_normal_vip.setVisibility(View.GONE);
                        ll_is_sq_manager.setVisibility(View.GONE);
                        showPopup(morePopup);
                        // The labels show the opposite action. A flag of 0 means open, so it
                        // offers to close, and any other value offers to open.
                        int isOpenApply = unionBean.getUnionDetail().getOpenapply();
                        int isOpenComment = unionBean.getUnionDetail().getOpenComment();
                        if (isOpenComment == 0) {
                            closeCommentText.setText("关闭评论");
                        } else {
                            closeCommentText.setText("开启评论");
                        }
                        if (isOpenApply == 0) {
                            closeApplyText.setText("关闭报名");
                        } else {
                            closeApplyText.setText("开启报名");
                        }
                        tv_jiesan.setOnClickListener(SqUnionDetailActivity.this);
                        closeApplyText.setOnClickListener(SqUnionDetailActivity.this);
                        closeCommentText.setOnClickListener(SqUnionDetailActivity.this);
                        tv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The edit screen receives the whole bean and is started with
                                // request 77. onActivityResult reloads the detail with the id that
                                // screen returns.
                                Intent intent = new Intent(SqUnionDetailActivity.this, EditLmPActivity.class);
                                intent.putExtra("detail_bean", unionBean);
                                startActivityForResult(intent, 77);
                                morePopup.dismiss();
                            }
                        });

                    } else if (unionBean.getIspower() == 1) {//普通VIP1
                        ll_is_manager.setVisibility(View.GONE);
                        ll_normal_vip.setVisibility(View.VISIBLE);
                        ll_is_sq_manager.setVisibility(View.GONE);
                        showPopup(morePopup);
                        tv_tousu.setOnClickListener(SqUnionDetailActivity.this);
                    } else if (unionBean.getIspower() == 2) {//社群VIP2
                        ll_is_manager.setVisibility(View.GONE);
                        ll_normal_vip.setVisibility(View.GONE);
                        ll_is_sq_manager.setVisibility(View.VISIBLE);
                        showPopup(morePopup);
                        tv_exit.setOnClickListener(SqUnionDetailActivity.this);
                        tv_sq_vip_tousu.setOnClickListener(SqUnionDetailActivity.this);
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        // Posting needs a login, a loaded detail and openComment equal to 0. After a successful
        // send, the checked tab is reloaded from page 1 through loadComments. That call updates
        // the existing adapter instead of building a new one.
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAccount()) {
                    if (unionBean == null || unionBean.getUnionDetail() == null) {
                        return;
                    }

                    if (unionBean.getUnionDetail().getOpenComment() == 0) {
                        new CommentInputDialog(SqUnionDetailActivity.this, unionId, getAccount(), 0, 7, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean ok) {
                                // ok reports whether the send succeeded. Only success reloads the
                                // list; a failure just shows a toast.
                                if (ok) {
                                    Toast.makeText(SqUnionDetailActivity.this, "谢谢你的评论!", Toast.LENGTH_SHORT).show();
                                    //重新加载评论
                                    pageIndex=1;
                                    // The two queries differ only in user_id: empty asks for all
                                    // comments, and the account asks for the user's own.
                                    if(rbAllComment.isChecked()){
                                        String jsonParams=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                                .putIfValid("dynamic_id", unionId)
                                                .putIfValid("user_id", "")
                                                .putIfValid("type", 7)
                                                .putIfValid("page", pageIndex)
                                                .putIfValid("pagesize",pageSize));
                                        loadComments(jsonParams);
                                    }else{
                                        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                                .putIfValid("dynamic_id", unionId)
                                                .putIfValid("user_id", getAccount())
                                                .putIfValid("type", 7)
                                                .putIfValid("page", pageIndex)
                                                .putIfValid("pagesize", pageSize));
                                        loadComments(jsonParams);
                                    }

                                } else {
                                    Toast.makeText(SqUnionDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(SqUnionDetailActivity.this, "评论已关闭，暂不能评论", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a like toggle for this union, with -1 in the comment-id position and type
                // 7. In the callback, state picks between an update and the failure toast. ok
                // picks the pressed or plain icon, and praiseNum replaces the shown count.
                CommentPraise commentPraise = new CommentPraise(SqUnionDetailActivity.this, getAccount(), unionId, -1, 7, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean ok, int praiseNum, boolean state) {
                        if (state) {
                            if (ok) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText(praiseNum + "");
                        } else {
                            Toast.makeText(SqUnionDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The collect handler checks login on every tap and opens the login screen when logged
        // out.
            ivSongchang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasAccount()) {

                        // Passes type 9 for collecting this union. When state is true, collect
                        // picks the icon and collectNum the count. When state is false the view
                        // stays unchanged and no message is shown.
                        CollectRequest collectRequest = new CollectRequest(SqUnionDetailActivity.this, getAccount(), unionId, 9, new CollectRequest.CollectCallback() {
                            @Override
                            public void onResult(boolean collect, int collectNum, boolean state) {
                                if (state) {
                                    if (collect) {
                                        ivSongchang.setImageResource(R.drawable.shoucang);
                                        tvSongcangNum.setText(collectNum + "");
                                    } else {
                                        ivSongchang.setImageResource(R.drawable.shoucang_press);
                                        tvSongcangNum.setText(collectNum + "");
                                    }

                                }
                            }
                        });

                    } else {
                        //打开未登录的界面
                        navigateTo(LoginActivity.class, null);
                    }
                }
            });
        //分享
        ivTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAccount()) {

                    ShareHelper shareHelper = new ShareHelper(SqUnionDetailActivity.this);
                    // Shares the title, page URL and cover photo. The type "2" and the union's id
                    // go along with them, and the root layout id is passed to onItemPicked.
                    shareHelper.setShareInfo(unionBean.getUnionDetail().getTitle(), unionBean.getUnionDetail().getUrl(),
                            "", "", unionBean.getUnionDetail().getPhotofile(), "", "");
                    shareHelper.setTypeAndId("2", unionBean.getUnionDetail().getId() + "");
                    shareHelper.onItemPicked(R.id.activity_sq_union_detail);
                } else {
                    //打开未登录的界面
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        //申请加入
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // time in the detail must be 1 to go on. A value of 0 reports that the union has
                // not started, and any other value that it has ended. Admins (ispower 0) go to
                // choosing associations to invite, with the union id and the detail's assonId.
                // Everyone else posts a join request.
                if (unionBean == null || unionBean.getUnionDetail() == null) {
                    return;
                }
                int time = unionBean.getUnionDetail().getTime();
                if (hasAccount()) {
                    if (unionBean.getIspower() == 0) {
                        if (time == 1) {//联盟时间判断成功
                            Intent intent = new Intent(SqUnionDetailActivity.this, SelectSqActivity.class);
                            intent.putExtra("union_id_sq", unionId);
                            intent.putExtra("asson_id", unionBean.getUnionDetail().getAssonId());
                            startActivity(intent);
                        } else {
                            Toast.makeText(SqUnionDetailActivity.this, time == 0 ? "联盟未开始" : "联盟已结束", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (time == 1) {//联盟时间判断成功
                            String jsonParams = JsonParams.toJson(new JsonParams.JsonMap()
                                    .putIfValid("assonId", unionBean.getUnionDetail().getAssonId())
                                    .putIfValid("account", getAccount())
                                    .putIfValid("union_id", unionId));
                            postJson(ApiUrls.UNION_JOIN, jsonParams, new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String results) {
                                    //可能是联盟也可能是错误提示
                                    if (!TextUtils.isEmpty(results)) {
                                        // The body is parsed twice: into joinUnionBean for the
                                        // form screen, and as a JSONObject for branching. An empty
                                        // body skips the Gson parse, then fails JSONObject
                                        // parsing; that failure is caught and only logged.
                                        joinUnionBean = new Gson().fromJson(results, JoinUinonBean.class);
                                    }
                                    try {
                                        JSONObject jsonRes = new JSONObject(results);
                                        // A status of 0 shows infoMsg. Otherwise publicunion picks
                                        // the next step: 0 opens the info form with request 100, 1
                                        // shows infoMsg, and any other value offers to create an
                                        // association.
                                        if (jsonRes.optInt("status") == 0) {
                                            Toast.makeText(SqUnionDetailActivity.this, "" + jsonRes.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            int publicUnion = jsonRes.optInt("publicunion");
                                            if (publicUnion == 0) {
                                                Intent intent = new Intent(SqUnionDetailActivity.this, TianxieInfoActivity.class);
                                                intent.putExtra("detail_bean", joinUnionBean);
                                                intent.putExtra("asson_id", assonId);
                                                intent.putExtra("union_id_sq", unionId);
                                                startActivityForResult(intent, 100);
                                            } else if (publicUnion == 1) {
                                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonRes.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                            } else {
                                                new AlertDialogHelper().showCancelChoice(SqUnionDetailActivity.this, "提示"
                                                        , jsonRes.optString("infoMsg"), "去创建", new AlertDialogHelper.OnDialogButtonListener() {
                                                    @Override
                                                    public void onClick(int flag, CustomDialog dialog) {
                                                        // Flag 0 only closes the dialog. Any other flag
                                                        // closes it and opens the screen for creating an
                                                        // association.
                                                        if (flag == 0) {
                                                            dialog.dismiss();
                                                        } else {
                                                            dialog.dismiss();
                                                            //打开创建社群的界面
                                                            navigateTo(NewCreateSqActivity.class, null);
                                                        }

                                                    }
                                                });

                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancel(String results) {

                                }
                            });
                        } else {
                            Toast.makeText(SqUnionDetailActivity.this, time == 0 ? "联盟未开始" : "联盟已结束", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    /**
     * Used only after posting a comment. It updates the checked tab's count label and replaces
     * that tab's rows, creating and attaching the adapter if there isn't one. An empty page leaves
     * the list as it was.
     */
    private void loadComments(String jsonParams) {

        postJson(ApiUrls.COMMENT_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                parseCommentBean(results);
                if (commentBean == null) {
                    return;
                }

                // The branch follows whichever tab is checked when the response arrives.
                if (rbAllComment.isChecked()) {
                    rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        if(allCommentAdapter!=null){
                            allCommentAdapter.replaceComments(commentBean.getCommentList());
                        }else {
                            allCommentAdapter = new ActAllCommentAdapter(SqUnionDetailActivity.this, commentBean.getCommentList(), 7, unionId);
                            commentRecyclerView.setAdapter(allCommentAdapter);
                        }

                    }

                } else {
                    rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        commentRecyclerView.setVisibility(View.VISIBLE);

                        if(meCommentAdapter!=null){
                            meCommentAdapter.replaceComments(commentBean.getCommentList());
                        }else {
                            meCommentAdapter = new ActAllCommentAdapter(SqUnionDetailActivity.this, commentBean.getCommentList(), 7, unionId);
                            commentRecyclerView.setAdapter(meCommentAdapter);
                        }
                    }

                }
            }

            @Override
            public void onCancel(String results) {

            }
        });
    }

    /**
     * pageIndex is raised before the request is built. From a fresh tab at page 1, the first pull
     * sends page 2, which with pagesize 10 covers items 11 to 20.
     */
    private void loadMoreComments() {
        pageIndex++;
        if (rbAllComment.isChecked()) {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", unionId)
                    .putIfValid("user_id", "")//全部的评论，user_id为空
                    .putIfValid("type", 7)
                    .putIfValid("page", pageIndex)
                    .putIfValid("pagesize", pageSize));
            appendComments(jsonParams);

        } else {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", unionId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", 7)
                    .putIfValid("page", pageIndex)
                    .putIfValid("pagesize", pageSize));
            appendComments(jsonParams);
        }
    }

    /**
     * Adds the next page to the checked tab's adapter, and adds nothing if that adapter was never
     * created. The count label is still updated from the response. An empty or missing list shows
     * the no-more-comments toast.
     */
    private void appendComments(String jsonParams) {

        postJson(ApiUrls.COMMENT_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                parseCommentBean(results);
                // refresh.finishRefreshLoadMore() runs on both the confirm path and the cancel path.
                refresh.finishRefreshLoadMore();
                if (commentBean == null) {
                    return;
                }
                if (rbAllComment.isChecked()) {
                    rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        if(allCommentAdapter!=null){
                            allCommentAdapter.appendComments(commentBean.getCommentList());
                        }

                    } else {
                        Toast.makeText(SqUnionDetailActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        if(meCommentAdapter!=null){
                            meCommentAdapter.appendComments(commentBean.getCommentList());
                        }

                    } else {
                        Toast.makeText(SqUnionDetailActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String results) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Starts the current tab over from page one. An empty user_id asks for all comments; the
     * account (getAccount) limits the list to the user's own comments.
     */
    private void refreshComments() {
        pageIndex=1;//现在几页
        // The branch is chosen from the tab checked at call time. Tab changes arrive here after
        // the new button is already checked.
        if (rbAllComment.isChecked()) {
            String jsonParams=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", unionId)
                    .putIfValid("user_id", "")//全部的评论，user_id为空
                    .putIfValid("type", 7)
                    .putIfValid("page", pageIndex)
                    .putIfValid("pagesize", pageSize));
            showComments(jsonParams);

        } else {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", unionId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", 7)
                    .putIfValid("page", pageIndex)
                    .putIfValid("pagesize", pageSize));
            showComments(jsonParams);
        }
    }

    /**
     * Always builds a new adapter for the checked tab and sets it on the list, dropping any pages
     * appended earlier. Only the own-comments adapter gets a delete listener attached.
     */
    private void showComments(String jsonParams) {
        postJson(ApiUrls.COMMENT_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                parseCommentBean(results);
                if (commentBean == null) {
                    return;
                }
                if (rbAllComment.isChecked()) {
                    rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                        commentRecyclerView.setVisibility(View.VISIBLE);
                        allCommentAdapter = new ActAllCommentAdapter(SqUnionDetailActivity.this, commentBean.getCommentList(), 7, unionId);
                        commentRecyclerView.setAdapter(allCommentAdapter);

                    } else {
                        commentRecyclerView.setVisibility(View.INVISIBLE);
                    }

                } else {
                    rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                    if (commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                        commentRecyclerView.setVisibility(View.VISIBLE);
                        meCommentAdapter = new ActAllCommentAdapter(SqUnionDetailActivity.this, commentBean.getCommentList(), 7, unionId);
                        commentRecyclerView.setAdapter(meCommentAdapter);
                        meCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int commentId, int commentPosition, String phone, int userType, final int pos) {
                                new DeleteCommentHelper(SqUnionDetailActivity.this, commentId, commentPosition, phone, userType, pos, new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean ok, int pos) {
                                        if (ok) {
                                            Toast.makeText(SqUnionDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            meCommentAdapter.removeComment(pos);
                                            rbMeComment.setText("我的评论(" + (commentBean.getCount() - 1) + ")");
                                        } else {
                                            Toast.makeText(SqUnionDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        commentRecyclerView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String results) {

            }
        });
    }

    /**
     * The layout inflated for this screen. Its ids must cover every view bound by the view binder.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_union_detail;
    }

    /**
     * Assigned each time the more popup is built and read by onClick. The popup item cases there
     * expect the popup to have been built first.
     */
    private PopupWindow morePopup;
    private TextView closeApplyText;
    private TextView closeCommentText;

    /**
     * Shared handler for the header icons and the more-popup items, dispatched by view id. The
     * first four cases send logged-out users to login. The popup cases can only be reached after
     * the more popup has opened, which already required login.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sq_join_num:
                if (hasAccount()) {
                    openJoinList();
                } else {
                    navigateTo(LoginActivity.class, null);
                }
                break;
            case R.id.iv_union_set:
                if (hasAccount()) {
                    openUnionSet();
                } else {
                    navigateTo(LoginActivity.class, null);
                }
                break;
            case R.id.iv_union_black_form:
                if (hasAccount()) {
                    openBlackForm();
                } else {
                    navigateTo(LoginActivity.class, null);
                }
                break;
            case R.id.tv_look_more://查看报名信息
                if (hasAccount()) {
                    openApplyInfo();
                } else {
                    navigateTo(LoginActivity.class, null);
                }
                break;
            case R.id.tv_close_comment:
                // A type 6 switch request that changes only comments. isComment is sent as the
                // opposite of the current openComment flag, so openComment 0 sends isComment 1.
                // The field not being changed is sent as 2 in both toggles.
                String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("id", unionId)
                        .putIfValid("type", 6)
                        .putIfValid("isComment", unionBean.getUnionDetail().getOpenComment() == 0 ? 1 : 0)
                        .putIfValid("isApply", 2));
                postJson(ApiUrls.UNION_SWITCH, jsonParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String results) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if (jsonObject.optInt("status") == 0) {
                                unionBean.getUnionDetail().setOpenComment(unionBean.getUnionDetail().getOpenComment() == 0 ? 1 : 0);
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                unionBean.getUnionDetail().setOpenComment(unionBean.getUnionDetail().getOpenComment() == 0 ? 1 : 0);
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The popup closes after a reply whether or not it parsed, and also on
                        // cancel.
                        morePopup.dismiss();
                    }

                    @Override
                    public void onCancel(String results) {
                        morePopup.dismiss();
                    }
                });
                break;
            case R.id.tv_close_baoming:
                String jsonParams1 = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("id", unionId)
                        .putIfValid("type", 6)
                        .putIfValid("isComment", 2)
                        .putIfValid("isApply", unionBean.getUnionDetail().getOpenapply() == 0 ? 1 : 0));
                postJson(ApiUrls.UNION_SWITCH, jsonParams1, new OnInputConfirmListener() {

                    @Override
                    public void onConfirm(String results) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if (jsonObject.optInt("status") == 0) {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                unionBean.getUnionDetail().setOpenapply(unionBean.getUnionDetail().getOpenapply() == 0 ? 1 : 0);
                            } else {
                                unionBean.getUnionDetail().setOpenapply(unionBean.getUnionDetail().getOpenapply() == 0 ? 1 : 0);
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        morePopup.dismiss();
                    }

                    @Override
                    public void onCancel(String results) {
                        morePopup.dismiss();
                    }
                });
                break;
            case R.id.tv_tousu://投诉
                // The complaint screen receives only the union id under the key id. The same flow
                // is used for both complaint entries.
                Intent intent = new Intent(this, ComPlainActivity.class);
                intent.putExtra("id", unionId);
                startActivity(intent);
                morePopup.dismiss();
                break;
            case R.id.tv_jiesan://解散联盟
                // Dissolving sends only the account and the union id. A status of 0 just shows
                // infoMsg. Any other status shows it and closes this screen.
                String jsonParams2 = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("id", unionId));
                postJson(ApiUrls.UNION_DISSOLVE, jsonParams2, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String results) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if (jsonObject.optInt("status") == 0) {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String results) {

                    }
                });
                break;
            case R.id.tv_exit://退出联盟
                // Exiting sends the intent's asson_id with type 3. As with dissolve, only a
                // non-zero status closes the screen.
                String jsonParams3 = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("assonId", assonId)
                        .putIfValid("id", unionId)
                        .putIfValid("type", 3));
                postJson(ApiUrls.UNION_EXIT, jsonParams3, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String results) {

                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if (jsonObject.optInt("status") == 0) {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String results) {

                    }
                });
                break;
            case R.id.tv_sq_vip_tousu://投诉
                Intent intent2 = new Intent(this, ComPlainActivity.class);
                intent2.putExtra("id", unionId);
                startActivity(intent2);
                morePopup.dismiss();
                break;
            case R.id.tv_cancel_more:
                morePopup.dismiss();
                break;
        }

    }

    /**
     * Only request 77 from the edit screen is handled. Its ACTIVITY_ID string extra is parsed as
     * the new union id and the detail is reloaded. parseInt throws if that extra is missing or not
     * numeric, and results for other requests, such as 100, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case  77:
                    if(data!=null){
                        unionId =Integer.parseInt(data.getStringExtra("ACTIVITY_ID"));
                        loadUnionDetail();
                    }
                    break;
            }
        }
    }

    /**
     * Checks login again through an empty getAccount. Then only powerLevel 0 opens the blacklist,
     * passing the intent's asson_id and the union id as det_id.
     */
    private void openBlackForm() {
        if ("".equals(getAccount())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (powerLevel == 0) {
                Intent intent = new Intent(this, UnionBlackFormActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("det_id", unionId);
                startActivity(intent);
            } else {
                Toast.makeText(SqUnionDetailActivity.this, "不是管理员", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the server whether this user may view applications (type 4), using the assonId from the
     * loaded detail. An ispower of 0 in the reply shows infoMsg, and anything else opens the
     * applicant screen.
     */
    private void openApplyInfo() {
        if (!TextUtils.isEmpty(getAccount())) {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", getAccount())
                    .putIfValid("assonId", unionBean.getUnionDetail().getAssonId())
                    .putIfValid("type", 4));
            postJson(ApiUrls.UNION_APPLY_POWER, jsonParams, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String results) {
                    if (!TextUtils.isEmpty(results)) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if (jsonObject.optInt("ispower") == 0) {
                                Toast.makeText(SqUnionDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(SqUnionDetailActivity.this, UnionApplyInfoActivity.class);
                                intent.putExtra("det_id", unionId);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancel(String results) {

                }
            });
        } else {
            navigateTo(LoginActivity.class, null);
        }
    }

    /**
     * Opens the list of associations in this union, keyed by det_id, after another empty-account
     * login check.
     */
    private void openJoinList() {
        if ("".equals(getAccount())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, SqUnionListActivity.class);
            intent.putExtra("det_id", unionId);
            startActivity(intent);
        }
    }

    /**
     * Reads unionBean without a null check. It is reached only through ivUnionSet, which
     * bindUnionDetail makes visible for ispower 0.
     */
    private void openUnionSet() {

        Intent intent = new Intent(this, UnionSetActivity.class);
        intent.putExtra("asson_id", unionBean.getUnionDetail().getAssonId());
        intent.putExtra("det_id", unionId);
        startActivity(intent);

    }

    /**
     * Dims the window to half opacity, and DismissAlphaReset restores it when the popup is
     * dismissed. The touch interceptor returns false, so touches go through to the popup's normal
     * handling. The popup is anchored at the bottom centre of the root layout's first child.
     */
    private void showPopup(PopupWindow popupWindow) {
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new DismissAlphaReset());
        setWindowAlpha(0.5f);
        View cView = ((ViewGroup) findViewById(R.id.activity_sq_union_detail)).getChildAt(0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(cView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Maps the scroll offset to title bar alpha: 0 at or above the top, y / coverHeight while over
     * the cover, and 1 below it. For example, coverHeight 600 and y 150 give 0.25. If coverHeight
     * is 0, every positive y takes the last branch, so no division by zero happens.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (y <= 0) {   //设置标题的背景颜色
            rl_title.setAlpha(0);

        } else if (y > 0 && y <= coverHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = y / (float) coverHeight;

            rl_title.setAlpha(scale);

        } else {    //滑动到banner下面设置普通颜色
            rl_title.setAlpha(1f);
        }
    }

    /**
     * From KitKat on, the status bar is made translucent and the app bar grows by the status bar
     * height, so its 50dp content sits below it. Older versions keep a plain 50dp. For example, if
     * 50dp is 150px and the status bar is 72px, the bar becomes 222px.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            relativeParams.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            relativeLayout.setLayoutParams(relativeParams);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            relativeParams.height = AppUtils2.dpToPx(50);
            relativeLayout.setLayoutParams(relativeParams);
        }
    }

    /**
     * Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND. The modified params
     * must be passed back through setAttributes for the change to apply.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        //设置窗口透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Attached by showPopup, so the dimming it applies is undone every time that popup is
     * dismissed.
     */
    class DismissAlphaReset implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //弹窗之后恢复原状
            setWindowAlpha(1f);
        }
    }


}
