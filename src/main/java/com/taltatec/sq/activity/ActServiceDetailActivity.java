/*
 * Shows one activity record. On start it hides the scroll content behind a loading dialog and
 * posts JSON requests for the detail, the options record and the user's own comment count; when
 * the detail arrives it reveals and fills the views. Listeners are wired only after a detail has
 * loaded and outside preview mode, and most of them read detailBean, moreDetail and the shared
 * page counter. Two comment tabs share one list view, each with its own adapter: switching tabs
 * rebuilds that tab's adapter from page 1, load-more appends the next page, and posting a comment
 * replaces the current page. When started with ACTIVITY_ID_FLAG 1, the two bottom buttons post an
 * agree or refuse decision and finish with RESULT_OK; otherwise the join button checks eligibility
 * and opens the join form, and an OK result from that form reruns initData.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.main_grid_activity.JoinActServiceActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ActServiceDetailBean;
import com.taltatec.sq.model.ActServiceJoinBean;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.DetailActMoreBean;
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
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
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
 * The class implements the scroll listener so that onScrollChanged can fade the title bar once
 * setListeners registers it. Clicks are handled by the anonymous listeners set in setListeners and
 * initData.
 */
public class ActServiceDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_concact)
    TextView tvConcact;
    /**
     * This view opens a chat with the creator of the activity. It is declared as a TextView, so
     * the layout only needs a TextView or a subclass here.
     */
    @Bind(R.id.btn_online_zixun)
    TextView btnOnlineZixun;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_act_detail)
    MediumTextView tvActDetail;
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
    @Bind(R.id.comment_recyclerView)
    MyListView commentRecyclerView; // 点评评论

    @Bind(R.id.btn_comment)
    Button btnComment;       // 点评
    @Bind(R.id.btn_join)
    Button btnJoin;              // 报名
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.activity_detail_single_act_service)
    RelativeLayout activityDetailSingle;
    /**
     * Tapping this opens the options sheet. Its type is RelativeLayout despite the image-style
     * name.
     */
    @Bind(R.id.iv_more)
    RelativeLayout ivMore;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollView;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * Read from the ACTIVITY_ID extra, with 1 as the fallback. It is sent as id or dynamic_id in
     * every request on this screen.
     */
    private int activityId;

    @Bind(R.id.iv_top_share)
    RelativeLayout ivTopShare;
    /**
     * bindDetailViews shows exactly one of the two avatars, chosen by holdType. The two differ in
     * where a tap leads: the user card or the association page.
     */
    @Bind(R.id.iv_person_icon)
    EaseImageView ivPersonIcon;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set from the detail: 0 shows the personal avatar, and any other value shows the hexagon
     * icon.
     */
    private int holdType;
    @Bind(R.id.rb_all_comment)
    RadioButton rbAllComment;
    @Bind(R.id.rb_me_comment)
    RadioButton rbMeComment;
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.ivLocation)
    ImageView ivLocation;

    private boolean isLoaded = false;
    /**
     * Comes from the asson_id extra. getStringExtra replaces this empty default with null when the
     * extra is absent. The value goes with the detail request, the join form and the audit post.
     */
    private String assonId = "";
    /**
     * 0 is the normal viewing mode and 1 the audit mode. The value picks both the button texts in
     * initData and what btnComment and btnJoin do. For any other value, both buttons do nothing on
     * click for a logged-in user.
     */
    private int activityIdFlag = 0;
    /**
     * One page counter is shared by both comment tabs, load-more, tab reloads and the refresh
     * after posting a comment. It goes up only in loadMoreComments and goes back to 1 on a tab
     * reload, after posting a comment, and when the my-comment count preload comes back empty or
     * fails.
     */
    private int page = 1;
    /**
     * The page length sent with every comment request. Page n of load-more is the n-th block of
     * this many comments.
     */
    private int pageSize = 10;
    /**
     * These tab counts are kept locally so that a deletion can lower both labels without another
     * request. showCommentList sets them from the server count, and the login-time preload also
     * sets myCommentCount.
     */
    private int myCommentCount;
    private int allCommentCount;
    /**
     * When true, the detail is shown but setListeners is never called. Likes, tabs, comments and
     * the buttons then stay inert, and the comment list is never loaded.
     */
    private boolean isPreview = false;//获取预览状态

    /**
     * Holds the last parsed detail and is replaced on each detail response. Most of the click
     * listeners read it, so it must be non-null before setListeners runs.
     */
    private ActServiceDetailBean detailBean;
    private ActServiceJoinBean joinBean;
    private ActAllCommentAdapter myCommentAdapter;
    private ActAllCommentAdapter allCommentAdapter;
    /**
     * Shared by loadComments, fetchComments and showCommentList. Each response overwrites it and
     * is read in the same callback.
     */
    private CommentBean commentBean;
    /**
     * Copied from getAccount in initData. An empty string means logged out. Collect, join,
     * prepareOpenClose and own-comment paging read this copy.
     */
    private String account;
    /**
     * Holds the ispower, openapply and opencomment flags that the options menu reads.
     * requestOpenClose updates the two open flags in place after a successful toggle, so the next
     * menu shows the new labels.
     */
    private DetailActMoreBean moreDetail;
    /**
     * Both lists are cleared and refilled each time the menu opens. The tapped position, not the
     * label text, decides the action in showOptionsDialog.
     */
    private List<String> openOptions = new ArrayList<>();
    private List<String> complaintOptions = new ArrayList<>();

    /**
     * prepareOpenClose builds this just before requestOpenClose posts it.
     */
    private String openCloseParams;
    private LoadingDialog loadingDialog;
    /**
     * Measured once after the first layout that follows setListeners. onScrollChanged fades the
     * title over this many pixels.
     */
    private int coverHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail_single;
    }

    @Override
    protected void initView() {
        // The content stays hidden behind the loading dialog until the detail request succeeds. The
        // dialog closes when that request ends, whether or not it succeeded.
        adjustTitleBar();
        // INVISIBLE still lays the content out, unlike GONE, so the cover has a height by the time
        // it is measured.
        scrollView.setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();
    }

    /**
     * Reads the launch extras, sets the audit-mode button texts, then starts loadDetail.
     * onActivityResult can call it a second time, which repeats every request and, after the
     * detail loads, setListeners.
     */
    @Override
    protected void initData() {
        // Back is wired here rather than in setListeners, so it works while loading, in preview,
        // and when the detail never arrives.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // These extras are read again whenever initData is rerun after a successful join.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 1);
        assonId = getIntent().getStringExtra("asson_id");
        activityIdFlag = getIntent().getIntExtra("ACTIVITY_ID_FLAG", 0);
        isPreview = getIntent().getBooleanExtra("ispreview", false);
        // In audit mode, AGEE_STATUS 0 offers refuse and agree buttons. 1 hides refuse and shows a
        // disabled agreed button. Any other value hides agree and shows a disabled refused button.
        if (activityIdFlag == 1) {
            int agee_status = getIntent().getIntExtra("AGEE_STATUS", 0);
            if (agee_status == 0) {
                btnComment.setText("拒绝");
                btnJoin.setText("同意");
                btnJoin.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else if (agee_status == 1) {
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

        // The account is read once per initData call. An empty string means not logged in, which
        // is how loadDetail and the join button test it.
        account = getAccount();
        //获取活动详情
        loadDetail();
    }

    /**
     * The shared page is advanced before posting, so after reloadComments loaded page 1, the first
     * pull-up asks for page 2, the next for page 3. The request targets whichever tab is checked
     * at that moment.
     */
    private void loadMoreComments() {
        page++;
        if (rbAllComment.isChecked()) {
            loadComments(JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", 6)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize)));
        } else {
            loadComments(JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", account)
                    .putIfValid("type", 6)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize)));
        }
    }

    /**
     * Appends one page to the checked tab's existing adapter and updates that tab's label.
     * finishRefreshLoadMore runs first on both outcomes, so the pull-up indicator stops even when
     * the page is empty. An empty or missing list shows the no-more toast and leaves the list as
     * it is. If the tab has no adapter yet, only the label changes.
     */
    private void loadComments(String json) {
        postJson(ApiUrls.COMMENT_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refresh != null) refresh.finishRefreshLoadMore();
                parseCommentBean(result);

                if (commentBean != null && commentBean.getCommentList() != null
                        && commentBean.getCommentList().size() > 0) {
                    if (rbAllComment.isChecked()) {
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        if (allCommentAdapter != null) {
                            allCommentAdapter.appendComments(commentBean.getCommentList());
                        }
                    } else {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        if (myCommentAdapter != null) {
                            myCommentAdapter.appendComments(commentBean.getCommentList());
                        }
                    }
                } else {
                    Toast.makeText(ActServiceDetailActivity.this, "没有更多评论", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                if (refresh != null) refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Starts up to three requests, each handled by its own callback: the detail, the options
     * record, and, when logged in, page `page` of the user's own comments. Nothing here orders
     * their responses.
     */
    private void loadDetail() {
        loadActivityDetail();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("type", 8)
                .putIfValid("id", activityId));

        postJson(ApiUrls.ACT_MORE_INFO, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Until this response arrives, moreDetail stays null, and the more button does
                // nothing for a logged-in user.
                parseMoreBean(result);
            }

            @Override
            public void onCancel(String errorMsg) {
            }
        });

        // The preload only sets the my-comments label; that tab's list is filled when the tab is
        // selected. A logged-out user gets a zero label and no request.
        if (!"".equals(getAccount())) {
            String joParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", 6)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
            postJson(ApiUrls.COMMENT_LIST, joParams, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    // This local shadows the detailBean field, so the preload never replaces the
                    // loaded detail.
                    CommentBean detailBean = new Gson().fromJson(result, CommentBean.class);
                    if (detailBean != null && detailBean.getCommentList() != null && detailBean.getCommentList().size() > 0) {
                        myCommentCount = detailBean.getCount();
                        rbMeComment.setText("我的评论(" + myCommentCount + ")");
                    } else {
                        page = 1;
                    }
                }

                @Override
                public void onCancel(String errorMsg) {
                    page = 1;
                }
            });
        } else {
            rbMeComment.setText("我的评论(0)");
        }
    }

    /**
     * The layout is shown and bound only when both the bean and its activity detail parsed; the
     * loading dialog closes in every case. On cancel, listeners are wired outside preview only
     * when an earlier load left a detail for them to read.
     */
    private void loadActivityDetail() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("id", activityId)
                .putIfValid("account", getAccount())
                .putIfValid("type", 6)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
                .putIfValid("model", 0));
        postJson(ApiUrls.ACT_SERVICE_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // detailBean is overwritten before the check below, so the listeners from an
                // earlier load now read whatever this response parsed to.
                parseDetailBean(result);
                loadingDialog.dismiss();
                if (detailBean != null && detailBean.getActivityDetail() != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    bindDetailViews();
                    // In preview the detail is shown read-only, with only a toast. Because the tab
                    // listener is never set, no comment page is ever requested.
                    if (!isPreview) {
                        setListeners();
                    } else {
                        Toast.makeText(ActServiceDetailActivity.this, "预览状态不能操作", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loadingDialog.dismiss();
                if (!isPreview && detailBean != null) {
                    setListeners();
                }
            }
        });
    }

    /**
     * Requires detailBean and its activity detail to be non-null, which loadActivityDetail checks
     * before calling. Images load through Glide with a fallback drawable on error, and all texts
     * come from the activity detail except the rich text.
     */
    private void bindDetailViews() {
        ActServiceDetailBean.ActivityDetailBean bean = detailBean.getActivityDetail();
        holdType = bean.getHoldType();
        if (holdType == 0) {
            ivSqIcon.setVisibility(View.GONE);
            ivPersonIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getFacefile()).error(R.drawable.default_icon).dontAnimate().into(ivPersonIcon);
        } else {
            ivSqIcon.setVisibility(View.VISIBLE);
            ivPersonIcon.setVisibility(View.GONE);
            Glide.with(this).load(bean.getFacefile()).error(R.drawable.default_icon).dontAnimate().into(ivSqIcon);
        }
        // 图片封面
        Glide.with(this).load(bean.getPhotofile()).error(R.drawable.back_sq).dontAnimate().into(ivCover);
        //富文本
        Content2 content = RichTextUtils.buildRichText(this, detailBean.getList(), detailBean.getList1());
        tvActDetail.setText(content.getContent());

        tvTitle.setText(bean.getTitle());
        tvTypeName.setText(bean.getName());
        tvBuildTime.setText(bean.getCloseTime());
        // Start and end are joined with "--"; for example, A and B display as "A--B".
        tvStartTime.setText(bean.getStartTime() + "--" + bean.getEndTime());
        tvEndTime.setText(bean.getCloseTime());
        tvAddress.setText(bean.getProvinceName() + " " + bean.getCityName());

        // iszan 0 picks zan_pressed and any other value zan. iscollect 0 picks shoucang and any
        // other value shoucang_press.
        ivZan.setImageResource(bean.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        ivSongchang.setImageResource(bean.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);

        tvConcact.setText(bean.getLinkman());
        tvPhone.setText(bean.getUserId());
        // Appending "" turns the int into text. setText then takes the CharSequence overload
        // instead of setText(int), which would treat the count as a resource id.
        tvZanNum.setText(bean.getZan() + "");
        tvSongcangNum.setText(bean.getCollectcount() + "");
        tvShareNum.setText(bean.getSharecount() + "");
    }

    private void parseMoreBean(String result) {
        // Gson maps the body onto the bean. A malformed body makes fromJson throw
        // JsonSyntaxException out of the callback.
        moreDetail = new Gson().fromJson(result, DetailActMoreBean.class);
    }

    private void parseDetailBean(String result) {
        detailBean = new Gson().fromJson(result, ActServiceDetailBean.class);
    }

    /**
     * This can run more than once: after each successful detail load, and after a failed one when
     * an earlier detail exists. Each setter replaces the previous listener. The global-layout
     * listener is added again and the comment tab is checked again.
     */
    private void setListeners() {
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen receives province, city and street address as a three-element
                // string array under the key address.
                startActivity(new Intent(activity, EaseBaiduMapActivity.class).putExtra("address", new String[]{detailBean.getActivityDetail().getProvinceName(), detailBean.getActivityDetail().getCityName(), detailBean.getActivityDetail().getAddress()}));
            }
        });
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.start(ActServiceDetailActivity.this, new String[]{detailBean.getActivityDetail().getPhotofile()});
            }
        });
        ivPersonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator's avatar and name are saved under their user id unless already
                // stored, with the name passed for both name arguments. Then the user card opens
                // with an EMContact for that id.
                if (detailBean != null) {
                    String username = detailBean.getActivityDetail().getUserId();
                    EMContact hxid = new EMContact(username);
                    if (!UserDbHelper.getInstance(activity).contains(username, "Object")) {
                        UserDbHelper.getInstance(activity).saveUser(username, new DbUser(detailBean.getActivityDetail().getFacefile(), false, detailBean.getActivityDetail().getName(), detailBean.getActivityDetail().getName(), username));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", hxid);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            }
        });
        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                // The association page opens with the current account and the assonId from the
                // detail, not the one from the launch extras.
                SqRouter.openSqPage(ActServiceDetailActivity.this, getAccount(), detailBean.getActivityDetail().getAssonId());
            }
        });
        // Pull-down only ends its own indicator and reloads nothing. Pull-up loads the next
        // comment page through loadMoreComments.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();
            }
        });
        // The listener removes itself so it runs once. It then records the cover height and only
        // afterwards registers the scroll listener, so fading starts once coverHeight is known.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivCover.getHeight();
                scrollView.setScrollViewListener(ActServiceDetailActivity.this);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to login. ispower 0 shows the two toggle entries, and any
                // other value shows a single complaint entry. Labels follow the current flags: for
                // example, openapply 0 shows the close-applications label and 1 the open one.
                if (hasAccount()) {
                    if (moreDetail != null) {
                        if (moreDetail.getIspower() == 0) {
                            openOptions.clear();
                            openOptions.add(moreDetail.getOpenapply() == 0 ? "关闭报名" : "开启报名");
                            openOptions.add(moreDetail.getOpencomment() == 0 ? "关闭评论" : "开启评论");
                            showOptionsDialog(true, openOptions);
                        } else {
                            complaintOptions.clear();
                            complaintOptions.add("投诉");
                            showOptionsDialog(false, complaintOptions);
                        }
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        // Choosing my comments while logged out opens login and checks all comments again. That
        // fires this listener once more and reloads the all-comments tab.
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_comment:
                        reloadComments();
                        break;
                    case R.id.rb_me_comment:
                        if (hasAccount()) {
                            reloadComments();
                        } else {
                            navigateTo(LoginActivity.class, null);
                            rgComment.check(R.id.rb_all_comment);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Checking the all tab here triggers the first comment load. RadioGroup.check fires no
        // change when the button is already checked, so a repeat of setListeners does not reload
        // comments by itself.
        rgComment.check(R.id.rb_all_comment);
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like is toggled on the server. The callback sets the icon and the count from
                // the server's answer instead of flipping them locally.
                new CommentPraise(ActServiceDetailActivity.this, account, activityId,
                        -1, 6, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isLiked, int numberOfLikes, boolean success) {
                        if (success) {
                            if (isLiked) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText("" + numberOfLikes);
                        } else {
                            Toast.makeText(ActServiceDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        if (hasAccount()) {
            // The collect callback sets icon and count from the server's answer. A failed request
            // changes nothing and shows no message.
            ivSongchang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CollectRequest(ActServiceDetailActivity.this, account, activityId,
                            8, new CollectRequest.CollectCallback() {
                        @Override
                        public void onResult(boolean isCollected, int count, boolean success) {
                            if (success) {
                                if (isCollected) {
                                    ivSongchang.setImageResource(R.drawable.shoucang);
                                    tvSongcangNum.setText("" + count);
                                } else {
                                    ivSongchang.setImageResource(R.drawable.shoucang_press);
                                    tvSongcangNum.setText("" + count);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            navigateTo(LoginActivity.class, null);
        }
        btnOnlineZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat keyed by the creator's user id, after caching their name and avatar
                // as the avatar tap does. If that id equals the current account, a toast refuses
                // instead.
                if (hasAccount()) {
                    String username = detailBean.getActivityDetail().getUserId();
                    if (!getAccount().equals(username)) {
                        if (!UserDbHelper.getInstance(activity).contains(username, "Object")) {
                            UserDbHelper.getInstance(activity).saveUser(username, new DbUser(detailBean.getActivityDetail().getFacefile(), false, detailBean.getActivityDetail().getName(), detailBean.getActivityDetail().getName(), username));
                        }
                        EaseUser user = new EaseUser(username);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EaseUser", user);
                        navigateTo(ChatActivity.class, bundle);
                    } else {
                        Toast.makeText(ActServiceDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        ivTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary is the first entry of detailBean.getList(), so that list needs at
                // least one element. The activity URL is passed in three of the share slots.
                if (hasAccount()) {
                    ShareHelper shareH = new ShareHelper(activity);
                    shareH.setShareInfo(detailBean.getActivityDetail().getTitle(), detailBean.getActivityDetail().getUrl(), !TextUtils.isEmpty(detailBean.getList().get(0)) ? detailBean.getList().get(0) : "", "", detailBean.getActivityDetail().getPhotofile(), detailBean.getActivityDetail().getUrl(), detailBean.getActivityDetail().getUrl());
                    shareH.setTypeAndId("7", activityId + "");
                    shareH.onItemPicked(R.id.activity_detail_single_act_service);
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // In normal mode a comment dialog opens; in audit mode this button refuses,
                    // with status 1. A logged-out user goes to login in either mode.
                    if (activityIdFlag == 0) {
                        new CommentInputDialog(ActServiceDetailActivity.this, activityId,
                                getAccount(), 0, 6,
                                new CommentInputDialog.SendCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            Toast.makeText(ActServiceDetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                            // Resetting page here means a later pull-up continues
                                            // from page 2 of the refreshed list, not from where
                                            // paging had reached before.
                                            page = 1;
                                            if (rbAllComment.isChecked()) {
                                                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                                        .putIfValid("dynamic_id", activityId)
                                                        .putIfValid("user_id", "")
                                                        .putIfValid("type", 6)
                                                        .putIfValid("page", page)
                                                        .putIfValid("pagesize", pageSize));
                                                fetchComments(params);
                                            } else {
                                                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                                        .putIfValid("dynamic_id", activityId)
                                                        .putIfValid("user_id", account)
                                                        .putIfValid("type", 6)
                                                        .putIfValid("page", page)
                                                        .putIfValid("pagesize", pageSize));
                                                fetchComments(params);
                                            }
                                        } else {
                                            Toast.makeText(ActServiceDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else if (activityIdFlag == 1) {
                        // 拒绝
                        submitJoinStatus(1, activityId + "", "2", assonId);
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the account field read in initData rather than hasAccount().
                if (!account.equals("")) {
                    // Normal mode asks the server whether joining is allowed. Status 1 with refuse
                    // 0 opens the join form under request code 73. Status 1 with any other refuse
                    // value shows an already-joined toast. Any other status shows the server's
                    // infoMsg.
                    if (activityIdFlag == 0) {
                        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("account", getAccount())
                                .putIfValid("id", activityId)
                                .putIfValid("model", 0));
                        postJson(ApiUrls.JOIN_CHECK, params, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String result) {
                                parseJoinBean(result);
                                // A body that parses to null ends the click with no message.
                                if (joinBean == null) return;
                                if (joinBean.getStatus() == 1) {
                                    if (joinBean.getRefuse() == 0) {
                                        Intent intent = new Intent(ActServiceDetailActivity.this, JoinActServiceActivity.class);
                                        intent.putExtra(ApiUrls.KEY_JOIN_BEAN, joinBean);
                                        intent.putExtra("asson_id", assonId);
                                        intent.putExtra("ACTIVITY_ID", activityId);
                                        startActivityForResult(intent, 73);
                                    } else {
                                        Toast.makeText(ActServiceDetailActivity.this, "您已经参与过了", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ActServiceDetailActivity.this, joinBean.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onCancel(String errorMsg) {
                                Toast.makeText(ActServiceDetailActivity.this, "联网请求出错" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        detailBean.getActivityDetail().getAssonId();
                    } else if (activityIdFlag == 1) {
                        //同意
                        submitJoinStatus(0, activityId + "", "2", assonId);
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    /**
     * Refreshes the checked tab after a comment is posted. It replaces the list in that tab's
     * adapter, or, if the tab was never loaded, creates and attaches a new one. An empty or failed
     * response leaves the list and label as they were. A new adapter made here gets no delete
     * handler.
     */
    private void fetchComments(String params) {
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCommentBean(result);
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                    if (rbAllComment.isChecked()) {
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        if (allCommentAdapter != null) {
                            allCommentAdapter.replaceComments(commentBean.getCommentList());
                        } else {
                            allCommentAdapter = new ActAllCommentAdapter(ActServiceDetailActivity.this, commentBean.getCommentList(), 6, activityId);
                            commentRecyclerView.setAdapter(allCommentAdapter);
                        }
                    } else {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        if (myCommentAdapter != null) {
                            myCommentAdapter.replaceComments(commentBean.getCommentList());
                        } else {
                            myCommentAdapter = new ActAllCommentAdapter(ActServiceDetailActivity.this, commentBean.getCommentList(), 6, activityId);
                            commentRecyclerView.setAdapter(myCommentAdapter);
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
     * Rebuilds the checked tab from the first page, with an empty user_id for all comments
     * and the account for the user's own.
     */
    private void reloadComments() {
        page = 1;
        if (rbAllComment.isChecked()) {
            String joParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", 6)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
            showCommentList(joParams);
        } else {
            String joParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", account)
                    .putIfValid("type", 6)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
            showCommentList(joParams);
        }
    }

    // Loads the checked comment tab into a new adapter; own comments can be deleted
    private void showCommentList(String params) {
        // showCommentList always builds a new adapter, so pages appended by load-more are dropped
        // and the list starts over from the first page.
        postJson(ApiUrls.COMMENT_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCommentBean(result);
                // Any non-null list, empty included, passes this test. An empty page still
                // attaches an empty adapter, which clears what the other tab showed, and sets the
                // label count.
                if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                    if (rbAllComment.isChecked()) {
                        allCommentCount = commentBean.getCount();
                        rbAllComment.setText("全部评论(" + allCommentCount + ")");
                        allCommentAdapter = new ActAllCommentAdapter(ActServiceDetailActivity.this, commentBean.getCommentList(), 6, activityId);
                        commentRecyclerView.setAdapter(allCommentAdapter);
                    } else {
                        myCommentCount = commentBean.getCount();
                        rbMeComment.setText("我的评论(" + myCommentCount + ")");
                        myCommentAdapter = new ActAllCommentAdapter(ActServiceDetailActivity.this, commentBean.getCommentList(), 6, activityId);
                        commentRecyclerView.setAdapter(myCommentAdapter);
                        // Only the my-comments adapter gets a delete handler. A successful delete
                        // removes the row and lowers both counts by one, for example 5 and 12
                        // become 4 and 11, without asking the server for new counts.
                        myCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int id, int targetId, String userId, int type, int position) {
                                new DeleteCommentHelper(ActServiceDetailActivity.this, id, targetId, userId, type, position,
                                        new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean success, int removedPosition) {
                                        if (success) {
                                            Toast.makeText(ActServiceDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            myCommentAdapter.removeComment(removedPosition);
                                            myCommentCount--;
                                            allCommentCount--;
                                            rbMeComment.setText("我的评论(" + myCommentCount + ")");
                                            rbAllComment.setText("全部评论(" + allCommentCount + ")");
                                        } else {
                                            Toast.makeText(ActServiceDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
            }
        });
    }

    private void parseJoinBean(String result) {
        joinBean = new Gson().fromJson(result, ActServiceJoinBean.class);
    }

    private void parseCommentBean(String result) {
        commentBean = new Gson().fromJson(result, CommentBean.class);
    }

    /**
     * Posts the audit decision for one application: 0 agrees and 1 refuses. On server status "1"
     * it toasts, returns RESULT_OK and finishes; on any other status it shows infoMsg and stays.
     * The string activityId parameter shadows the int field inside this method.
     */
    private void submitJoinStatus(final int status, String activityId, String activityType, String asson_id) {
        final LoadingDialog loding = new LoadingDialog(activity);
        loding.show();
        ((BaseActivity) activity).getAccount();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("asson_id", asson_id)
                .putIfValid("status", status)
                .putIfValid("type", activityType));
        postJson(ApiUrls.APPLY_AUDIT, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loding.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns the value as text, so a numeric 1 and a string "1" both
                    // pass, and a missing status falls back to "0".
                    if (object.optString("status", "0").equals("1")) {
                        if (status == 0) {
                            ToastUtils.showToastAt(activity, "已同意", Gravity.CENTER, 0, 0);
                        } else if (status == 1) {
                            ToastUtils.showToastAt(activity, "已拒绝", Gravity.CENTER, 0, 0);
                        }
                        ActServiceDetailActivity.this.setResult(RESULT_OK);
                        ActServiceDetailActivity.this.finish();
                    } else {
                        ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON only prints the stack trace. The dialog was already
                    // dismissed, so the screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loding.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void requestOpenClose(int position) {
        // Posts the parameters that prepareOpenClose built just before. On status 1 the server's
        // isApply and isComment are copied into moreDetail. In both cases the server's infoMsg is
        // toasted.
        postJson(ApiUrls.OPEN_CLOSE, openCloseParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty body ends the callback before Gson sees it.
                if (TextUtils.isEmpty(result)) return;
                CloseOrOpenBean openBean = new Gson().fromJson(result, CloseOrOpenBean.class);
                if (openBean != null && openBean.getOpenclose() != null) {
                    if (openBean.getStatus() == 1) {
                        moreDetail.setOpenapply(openBean.getOpenclose().getIsApply());
                        moreDetail.setOpencomment(openBean.getOpenclose().getIsComment());
                        Toast.makeText(ActServiceDetailActivity.this, "" + openBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActServiceDetailActivity.this, "" + openBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
            }
        });
    }

    /**
     * Shows the given labels in a bottom sheet. isOpen decides whether a tap toggles (position 0
     * for applications, 1 for comments) or files a complaint (position 0 only). Each handled tap
     * closes the dialog, and the cancel button closes it without any action.
     */
    private void showOptionsDialog(final boolean isOpen, List<String> datas) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        ListView listView = (ListView) dialog.findViewById(R.id.lv);
        Button close = (Button) dialog.findViewById(R.id.cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setAdapter(new CommonAdapter<String>(ActServiceDetailActivity.this, R.layout.bottom_item, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, final int position) {
                viewHolder.setText(R.id.item, s);
                viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOpen) {
                            if (position == 0) {
                                // The current flag is passed, and prepareOpenClose flips it.
                                // moreDetail is non-null here because the menu only opens once it
                                // has loaded.
                                prepareOpenClose(moreDetail.getOpenapply(), false);
                                dialog.dismiss();
                            } else if (position == 1) {
                                prepareOpenClose(moreDetail.getOpencomment(), true);
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // The complaint screen receives the activity id, type 1 and the
                                // current account.
                                Intent intent = new Intent(ActServiceDetailActivity.this, ComPlainActivity.class);
                                intent.putExtra("id", activityId);
                                intent.putExtra("type", 1);
                                intent.putExtra("user_id", getAccount());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * This flips the given flag: 0 becomes 1 and any other value becomes 0. For example, openapply
     * 0 sends isApply 1. With forComment, the flag is sent as isComment and isApply is 2; otherwise
     * the other way round.
     */
    private void prepareOpenClose(int current, boolean forComment) {
        int saveOpenComment;
        if (current == 0) {
            saveOpenComment = 1;
        } else {
            saveOpenComment = 0;
        }
        // Uses the account field copied in initData, not a fresh getAccount() call.
        openCloseParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("id", activityId)
                .putIfValid("type", 5)
                .putIfValid("isApply", forComment ? 2 : saveOpenComment)
                .putIfValid("isComment", forComment ? saveOpenComment : 2));
        requestOpenClose(0);
    }

    /**
     * Fades the title bar in over the cover height. With coverHeight 400, t 100 gives alpha 0.25
     * and t 400 gives 1; anything further stays at 1, and t at or above the top gives 0.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            rl_title.setAlpha(0);
        } else if (t > 0 && t <= coverHeight) {
            float s = (float) t / coverHeight;
            rl_title.setAlpha(s);
        } else {
            rl_title.setAlpha(1f);
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    @Override
    public void setWindowAlpha(float alpha) {
        // The alpha is set on the whole window's layout params, which only take effect when
        // written back with setAttributes. FLAG_DIM_BEHIND is added on every call and never
        // cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * On KitKat and later the status bar is made translucent, so the app bar grows by the status
     * bar height to keep its 50dp of content below that bar. Earlier versions keep 50dp. This runs
     * from initView, before the content becomes visible.
     */
    private void adjustTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 自定义标题的高度
            RelativeLayout appBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            appBarLayoutMain.setLayoutParams(layoutParams);
        } else {
            RelativeLayout appBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50);
            appBarLayoutMain.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches the request code used for the join form. initData reloads the detail, the
        // counts and the comments, and wires the listeners again.
        if (requestCode == 73 && resultCode == RESULT_OK) {
            initData();
        }
    }
}
