/*
 * Shows one promotion's detail page. The detail is either requested or taken from the "data"
 * extra, then bound into the cover, owner avatar, counters, goods and unit lists, and sign-ups.
 * Once the detail reply arrives, a second "more" record is requested; it drives the owner's
 * open/close menu. Comments form a paged list under two tabs, all and mine: refreshComments resets
 * to page 1 and installs a fresh adapter, while loadMoreComments raises pageNumber and appends to
 * the checked tab's adapter. pageNumber, commentBean and both adapters are shared by these paths,
 * and the checked radio button decides both the request's user_id and which adapter receives the
 * reply.
 */
package com.taltatec.sq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.detail.ActMoreActivity;
import com.taltatec.sq.activity.detail.ActTwoCodeActivity;
import com.taltatec.sq.activity.market.GoodsSelectActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.actdetailadapter.SingUpAdapter;
import com.taltatec.sq.adapter.activity.GoodsAdapter;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.GoodsDetailBean;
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

/**
 * The activity acts as its own click listener only for the join button. It is also the scroll
 * listener, registered once the cover has a measured height.
 */
public class GoodsActivityDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollListener {

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.appBarLayoutMain)
    RelativeLayout appBarLayoutMain;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    RelativeLayout ivMore;
    @Bind(R.id.iv_top_share)
    RelativeLayout ivTopShare;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.iv_person_icon)
    EaseImageView ivPersonIcon;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    @Bind(R.id.tv_publish_content)
    TextView tvPublishContent;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_concact)
    TextView tvConcact;
    @Bind(R.id.btn_online_zixun)
    TextView btnOnlineZixun;
    @Bind(R.id.tv_look_erwei_code)
    TextView tvLookErweiCode;
    @Bind(R.id.tv_act_detail)
    MediumTextView tvActDetail;
    @Bind(R.id.tv_jonied_num)
    TextView tvJoniedNum;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.join_recyclerview)
    RecyclerView joinRecyclerview;
    @Bind(R.id.btn_join)
    Button btnJoin;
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
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.comment_recyclerView)
    MyListView commentRecyclerView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    @Bind(R.id.activity_detail_single)
    RelativeLayout activityDetailSingle;
    @Bind(R.id.lv_goods_detail)
    MyListView lvGoodsDetail;
    @Bind(R.id.lv_main_unit)
    MyListView lvMainUnit;
    @Bind(R.id.ll_main_unit)
    LinearLayout llMainUnit;
    @Bind(R.id.lv_hand_unit)
    MyListView lvHandUnit;
    @Bind(R.id.ll_hand_unit)
    LinearLayout llHandUnit;
    @Bind(R.id.view_gap)
    View viewGap;
    @Bind(R.id.tv_phone)
    TextView tvPhone;


    /**
     * Holds the promotion id from the ACTIVITY_ID extra, or -1 when the extra is absent. It is
     * sent as id or dynamic_id in every request here.
     */
    private int activityId;
    /**
     * 详情内容页
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Cached from goodsDetail in bindDetail. The avatar click handlers and the goods list read it,
     * so it is only valid after bindDetail has run.
     */
    private GoodsDetailBean.PromoteBean promote;
    /**
     * Cover image height in pixels, set once in the global layout callback. onScrollChanged
     * divides the scroll offset by it.
     */
    private int coverHeight;

    /**
     * 网络请求参数
     */
    private int pageNumber = 1;
    /**
     * Every comment request sends this page size of 10. pageNumber counts from 1 and is reset by
     * refreshComments and loadMyCommentCount.
     */
    private int pageSize = 10;
    /**
     * 评论加载的数据
     */
    private CommentBean commentBean;
    /**
     * Holds the last page appended to the all-comments adapter in loadComments.
     */
    private List<CommentBean.CommentListBean> commentList;
    /**
     * 全部评论和我的评论的适配器及评论数
     */
    private ActAllCommentAdapter allCommentAdapter;
    private ActAllCommentAdapter myCommentAdapter;
    /**
     * These are the totals shown in the two tab labels. Deleting one of my comments decrements
     * both by one locally.
     */
    private int allCommentCount;
    private int myCommentCount;

    /**
     * 更多里的列表内容
     */
    private DetailActMoreBean moreBean;
    /**
     * 点击开关状态后右上角弹出列表内容
     */
    private List<String> openCloseItems = new ArrayList<>();
    /**
     * Reused list for the single complaint item. Both menu lists are cleared before each menu is
     * shown, so repeated taps do not add duplicate items.
     */
    private List<String> complaintItems = new ArrayList<>();
    /**
     * 是否开启报名和评论 0开启 1关闭
     */
    private int applyOpen;
    /**
     * commentOpen starts at 0 and is copied from moreBean only when the more menu is opened. The
     * comment button reads it to allow or refuse a new comment.
     */
    private int commentOpen;

    /**
     * 发送给服务器的开关请求参数
     */
    private String requestParams;
    /**
     * Shown in initView and dismissed by either outcome of the detail request, so the page does
     * not stay behind it after a reply or an error.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        // The content stays invisible until the detail reply arrives, so unfilled views are not
        // shown while loading.
        scrollview.setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();
    }


    @Override
    protected void initData() {
        setupStatusBar();
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        loadDetail();
        // setupListeners ends by selecting the all-comments tab through the group, so a resulting
        // change event runs refreshComments for page one.
        setupListeners();

        // Enables the pull-up gesture. Pull-down reloads page one and pull-up requests the next
        // page, both for whichever tab is checked.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshComments();//下拉刷新
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();//加载更多
            }
        });

    }

    /**
     * pageNumber is raised before the request body is built, so from page 1 the first pull-up asks
     * for page 2. The all tab sends an empty user_id and the mine tab sends the current account;
     * the rest of the body is the same.
     */
    private void loadMoreComments() {
        pageNumber++;
        if (rbAllComment.isChecked()) {

            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", 1)
                    .putIfValid("page", pageNumber)
                    .putIfValid("pagesize", pageSize));
            loadComments(jsonParams);
        } else {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", 1)
                    .putIfValid("page", pageNumber)
                    .putIfValid("pagesize", pageSize));
            loadComments(jsonParams);
        }
    }

    private void loadComments(String jsonParams) {
        postJson(ApiUrls.COMMENT_LIST_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // parseComments overwrites commentBean, which the refresh path also uses, so the
                // branches below read only this reply.
                parseComments(result);
                // The load-more animation is ended before the list is touched. A failed request
                // ends it in onCancel instead.
                refresh.finishRefreshLoadMore();//关闭刷新动画


                if (rbAllComment.isChecked()) {
                    // An empty or missing page changes nothing, so the label and the list keep
                    // their previous state.
                    if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        // The label takes the count from this reply, so it follows the server's
                        // total rather than the number of appended rows.
                        rbAllComment.setText("全部评论(" + commentBean.getCount() + ")");
                        if (allCommentAdapter != null) {
                            commentList = commentBean.getCommentList();
                            // Appends to the adapter installed by the last refresh. The toast
                            // branch runs only when no refresh has created that adapter yet.
                            allCommentAdapter.appendComments(commentList);
                        } else
                            Toast.makeText(GoodsActivityDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() > 0) {
                        rbMeComment.setText("我的评论(" + commentBean.getCount() + ")");
                        // Same append for the mine tab, into the adapter that carries the delete
                        // listener.
                        if (myCommentAdapter != null)
                            myCommentAdapter.appendComments(commentBean.getCommentList());
                        else
                            Toast.makeText(GoodsActivityDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onCancel(String errorMessage) {
                if (refresh != null)
                    refresh.finishRefreshLoadMore();//关闭刷新动画
            }
        });
    }

    private void loadDetail() {
        // The my-comments count request goes out first and independently of the detail request.
        // Its reply only relabels the mine tab.
        loadMyCommentCount();

        // The detail request body is the id, a fixed type of 1 and the account.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", 1)
                .putIfValid("account", getAccount()));

        //加载详情页面
        OnInputConfirmListener detailReply = new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The content is shown and the more record requested as soon as any reply arrives,
                // even an empty one. When the body cannot be bound, the page appears with its
                // layout defaults.
                scrollview.setVisibility(View.VISIBLE);
                loadMoreInfo();
                loadingDialog.dismiss();//关闭等待框
                // bindDetail runs only when the reply parses to a detail with a promote section.
                // Otherwise the views keep what the layout set.
                if (!TextUtils.isEmpty(result)) {
                    parseDetail(result);
                    if (goodsDetail != null && goodsDetail.getPromote() != null) {
                        bindDetail();
                    }
                }
            }

            @Override
            public void onCancel(String errorMessage) {
                loadingDialog.dismiss();
            }


        };
        // the publish form's preview hands over the promotion in the detail reply's shape
        if (getIntent().hasExtra("data")) detailReply.onConfirm(getIntent().getStringExtra("data"));
        else postJson(ApiUrls.DETAIL_URL, jsonParams, detailReply);
    }

    private void bindDetail() {
        // Caches the promote section. Every view below and the avatar click handlers read from it.
        promote = goodsDetail.getPromote();
        Glide.with(GoodsActivityDetailActivity.this)
                .load(promote.getPhotofile())
                .error(R.drawable.back_default)
                .into(ivCover);

        int kindId = promote.getKindId();
        //根据状态设置按钮显示是否可点击
        int signUpState = promote.getStatus();
        // Status 0 enables the join button labelled 参与. Any other status disables it and shows
        // 已结束, so a tap reaches onClick only while the status is 0.
        if (signUpState == 0) {
            btnJoin.setText("参与");
            btnJoin.setClickable(true);
            btnJoin.setEnabled(true);
        } else {
            btnJoin.setText("已结束");
            btnJoin.setClickable(false);
            btnJoin.setEnabled(false);
        }
        // kindId 0 shows the round personal avatar, which opens the user card. Any other value
        // shows the hexagon avatar, which routes through SqRouter with the account and
        // getAssonId().
        if (kindId == 0) {//个人创建

            ivPersonIcon.setVisibility(View.VISIBLE);//设置显示
            ivSqIcon.setVisibility(View.GONE);//设置隐藏
            Glide.with(GoodsActivityDetailActivity.this)
                    .load(promote.getFacefile())
                    .error(R.drawable.default_icon)
                    .into(ivPersonIcon);
            //点击头像名片
            ivPersonIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String personUserId = promote.getUserId();
                    //传递的人
                    EMContact easeUser = new EMContact(personUserId);
                    Bundle extras1 = new Bundle();
                    extras1.putParcelable("EaseUser", easeUser);
                    navigateTo(HxUserCardActivity.class, extras1);
                }
            });

        } else {
            ivPersonIcon.setVisibility(View.GONE);//设置隐藏
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(GoodsActivityDetailActivity.this)
                    .load(promote.getFacefile())
                    .error(R.drawable.default_icon)
                    .into(ivSqIcon);
            ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    SqRouter.openSqPage(GoodsActivityDetailActivity.this, getAccount(), promote.getAssonId());

                }


            });
        }
        tvPhone.setText(promote.getContactParam());
        tvTitle.setText(promote.getTitle());
        tvTypeName.setText(promote.getTypeName());

        tvBuildTime.setText(promote.getBuildTime());

        tvPublishContent.setText(promote.getSubtitle());
        // Counts become text by concatenation with an empty string, so a zero count shows as 0.
        tvShareNum.setText(promote.getSharecount() + "");
        tvSongcangNum.setText(promote.getCollectcount() + "");
        tvZanNum.setText(promote.getZan() + "");
        // iszan 0 selects zan_pressed and iscollect 0 selects shoucang. The like and collect
        // callbacks later switch the same two images.
        ivZan.setImageResource(promote.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        ivSongchang.setImageResource(promote.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        String startTime = promote.getStartTime();
        String endTime = promote.getEndTime();

        List<GoodsDetailBean.PromoteBean.HoldUnitBean> holdUnit = goodsDetail.getPromote().getHoldUnit();
        List<GoodsDetailBean.PromoteBean.HandUnitBean> handUnit = goodsDetail.getPromote().getHandUnit();

        //判断主办方和场地方布局是否显示
        if (holdUnit != null && holdUnit.size() > 0 && handUnit != null && handUnit.size() > 0) {

        } else {
            llMainUnit.setVisibility(View.GONE);
            llHandUnit.setVisibility(View.GONE);
            viewGap.setVisibility(View.GONE);

        }

        if (holdUnit != null && holdUnit.size() > 0) {
            llMainUnit.setVisibility(View.VISIBLE);
            viewGap.setVisibility(View.VISIBLE);
            lvMainUnit.setAdapter(new CommonAdapter<GoodsDetailBean.PromoteBean.HoldUnitBean>(GoodsActivityDetailActivity.this, R.layout.item_hold_unit_layout, holdUnit) {
                @Override
                protected void convert(ViewHolder holder, GoodsDetailBean.PromoteBean.HoldUnitBean holdUnitBean, int position) {

                    holder.setText(R.id.tv_name, holdUnitBean.getName());
                }
            });
        } else {
            llMainUnit.setVisibility(View.GONE);
        }


        if (handUnit != null && handUnit.size() > 0) {
            llHandUnit.setVisibility(View.VISIBLE);
            viewGap.setVisibility(View.VISIBLE);
            lvHandUnit.setAdapter(new CommonAdapter<GoodsDetailBean.PromoteBean.HandUnitBean>(GoodsActivityDetailActivity.this, R.layout.item_hold_unit_layout, handUnit) {
                @Override
                protected void convert(ViewHolder holder, GoodsDetailBean.PromoteBean.HandUnitBean h, int position) {
                    holder.setText(R.id.tv_name, h.getName());
                }
            });
        } else {
            llHandUnit.setVisibility(View.GONE);

        }


        // Start and end are joined by two dashes. A null value prints as the word null, because
        // Java string concatenation turns null into that text.
        tvStartTime.setText(startTime + "" + "--" + endTime);
        tvConcact.setText(promote.getLinkman());
        //详情
        if (goodsDetail.getList() != null && goodsDetail.getList().size() > 0
                && goodsDetail.getList1() != null && goodsDetail.getList1().size() > 0) {
            // Rich text is built only when both list and list1 are non-empty. Otherwise
            // tvActDetail keeps its layout text.
            Content2 content2 = RichTextUtils.buildRichText(GoodsActivityDetailActivity.this, goodsDetail.getList(), goodsDetail.getList1());
            tvActDetail.setText(content2.getContent());
        }

        bindGoodsList();


        //加入的人的头像
        if (goodsDetail.getSignupList() != null && goodsDetail.getSignupList().size() > 0) {
            // The joined count comes from getTotal rather than the size of the list, so the label
            // may differ from the number of avatars shown.
            tvJoniedNum.setText("(已有" + goodsDetail.getTotal() + "人参加)");

            //设置Recycleview布局
            joinRecyclerview.setLayoutManager(new LinearLayoutManager(GoodsActivityDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            joinRecyclerview.setAdapter(new SingUpAdapter(GoodsActivityDetailActivity.this, goodsDetail.getSignupList()));
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more screen takes an ActivityDetailBean. Each sign-up entry is therefore
                    // copied field by field (name, mobile, account, face file and code file) into
                    // that type. The copies and the total are passed as the detail_bean extra.
                    Intent intent = new Intent(GoodsActivityDetailActivity.this, ActMoreActivity.class);
                    ActivityDetailBean moreBean = new ActivityDetailBean();
                    List<ActivityDetailBean.SignupBean> signupList = new ArrayList<>();
                    signupList.clear();
                    //报名列表信息
                    for (int i = 0; i < goodsDetail.getSignupList().size(); i++) {
                        ActivityDetailBean.SignupBean singupBean = new ActivityDetailBean.SignupBean();
                        singupBean.setName(goodsDetail.getSignupList().get(i).getName());
                        singupBean.setMobile(goodsDetail.getSignupList().get(i).getMobile());
                        singupBean.setAccount(goodsDetail.getSignupList().get(i).getAccount());
                        singupBean.setFacefile(goodsDetail.getSignupList().get(i).getFacefile());
                        singupBean.setTwoCodefile(goodsDetail.getSignupList().get(i).getTwoCodefile());
                        signupList.add(singupBean);
                    }
                    moreBean.setSignupList(signupList);
                    moreBean.setTotal(goodsDetail.getTotal());
                    intent.putExtra("detail_bean", moreBean);
                    startActivity(intent);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
            tvJoniedNum.setText("(已有0人参加)");
            // With no sign-ups, the avatar row and the more link are hidden and the label shows
            // zero.
            joinRecyclerview.setVisibility(View.GONE);
        }


    }

    private void loadMyCommentCount() {
        //在这里加载我的评论数目
        pageNumber = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("dynamic_id", activityId)
                .putIfValid("user_id", getAccount())
                .putIfValid("type", 1)
                .putIfValid("page", pageNumber)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.COMMENT_LIST_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The reply is parsed into a local bean, leaving commentBean untouched. The label
                // changes only when the reply lists at least one comment, so a user with no
                // comments keeps the layout's label.
                CommentBean bean = new Gson().fromJson(result, CommentBean.class);
                if (bean != null && bean.getCommentList() != null && bean.getCommentList().size() > 0) {
                    myCommentCount = bean.getCount();
                    rbMeComment.setText("我的评论(" + myCommentCount + ")");
                }
            }

            @Override
            public void onCancel(String errorMessage) {
                pageNumber = 1;
            }
        });
    }


    //商品列表
    private void bindGoodsList() {
        if (promote.getList() != null && promote.getList().size() > 0) {
            lvGoodsDetail.setAdapter(new GoodsAdapter(GoodsActivityDetailActivity.this, promote.getList()));
        } else {
            lvGoodsDetail.setVisibility(View.GONE);
        }
    }

    private void parseDetail(String result) {
        // A malformed reply makes Gson throw JsonSyntaxException here, and this method does not
        // catch it.
        goodsDetail = new Gson().fromJson(result, GoodsDetailBean.class);
    }

    private void setupListeners() {
        // The cover has no height before the first layout pass, so the height is read in a global
        // layout callback. The callback removes itself so it runs only once. The scroll listener
        // is registered only after coverHeight is set, so onScrollChanged never sees an unmeasured
        // height.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivCover.getHeight();
                //设置滚动的监听
                scrollview.setScrollViewListener(GoodsActivityDetailActivity.this);
            }
        });

        //设置封面图可以点击显示放大
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image viewer with the cover photo as a one-element array. This reads
                // goodsDetail, which is set once the detail reply has been parsed.
                ImageActivity.start(GoodsActivityDetailActivity.this,
                        new String[]{goodsDetail.getPromote().getPhotofile()});
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The join button uses the activity's own onClick.
        btnJoin.setOnClickListener(this);

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    //评论输入框
                    if (commentOpen == 0) {
                        new CommentInputDialog(GoodsActivityDetailActivity.this, activityId, getAccount(),
                                0, 1, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    Toast.makeText(GoodsActivityDetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    //点完评论，刷新评论列表
                                    refreshComments();
                                    // The label shows one more than myCommentCount without
                                    // changing the field. A later refresh of the mine tab replaces
                                    // both with the server's count.
                                    rbMeComment.setText("我的评论(" + (myCommentCount + 1) + ")");
                                } else
                                    Toast.makeText(GoodsActivityDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else Toast.makeText(GoodsActivityDetailActivity.this, "评论关闭，不能评论", Toast.LENGTH_SHORT).show();
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both tabs reload from page one on every switch. Selecting mine without a login
                // opens the login screen and checks the all tab again, which triggers this
                // listener a second time and loads all comments.
                switch (checkedId) {
                    case R.id.rb_all_comment:
                        refreshComments();//全部评论
                        break;
                    case R.id.rb_me_comment:
                        if (hasAccount()) {
                            refreshComments();//我的评论
                        } else {
                            navigateTo(LoginActivity.class, null);
                            rgComment.check(R.id.rb_all_comment);//如果没有登陆，就跳转到全部评论
                        }
                        break;
                }
            }
        });
        //默认选中全部评论
        rgComment.check(R.id.rb_all_comment);


        ivTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {//是否登录
                    // Nothing is shared until the detail has loaded.
                    if (goodsDetail == null || goodsDetail.getPromote() == null) return;
                    //分享


                    ShareHelper shareHelper = new ShareHelper(activity);
                    // The share info carries the title, the url in three places, two empty strings
                    // and the cover photo. setTypeAndId then adds a fixed type string and the id
                    // as text.
                    shareHelper.setShareInfo(
                            goodsDetail.getPromote().getTitle(),
                            goodsDetail.getPromote().getUrl(),
                            "",
                            "",
                            goodsDetail.getPromote().getPhotofile(),
                            goodsDetail.getPromote().getUrl(),
                            goodsDetail.getPromote().getUrl()

                    );

                    shareHelper.setTypeAndId("13", activityId + "");
                    // onItemPicked receives the root layout id.
                    shareHelper.onItemPicked(R.id.activity_detail_single);
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        btnOnlineZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    //联系人
                    String userId = goodsDetail.getPromote().getUserId();
                    // Chatting is refused when the promoter's user id equals the current account.
                    if (!getAccount().equals(userId)) {
                        EaseUser easeUser = new EaseUser(userId);
                        // The promoter's face and name are saved locally only when no record
                        // exists for that user id, so an existing entry is not overwritten.
                        boolean hasUserInDb = UserDbHelper.getInstance(activity).contains(userId, "Object");
                        if (!hasUserInDb) {
                            //如果本地数据库没有用户信息，就把活动中的用户信息保存到本地数据库
                            DbUser dbUser = new DbUser(goodsDetail.getPromote().getFacefile(), false, goodsDetail.getPromote().getName(), goodsDetail.getPromote().getName(), userId);
                            UserDbHelper.getInstance(activity).saveUser(userId, dbUser);
                        }
                        Bundle extras = new Bundle();
                        extras.putParcelable("EaseUser", easeUser);
                        navigateTo(ChatActivity.class, extras);
                    } else {
                        Toast.makeText(GoodsActivityDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no login check on this path. The praise request sends the current
                // account, the id and the fixed values -1 and 1. The callback then sets the icon
                // and the count from the server's answer.
                new CommentPraise(GoodsActivityDetailActivity.this, getAccount(),
                        activityId, -1, 1, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isZan, int zanCount, boolean isSuccess) {
                        if (isSuccess) {
                            if (isZan) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText("" + zanCount);
                        } else {
                            Toast.makeText(GoodsActivityDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        tvLookErweiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二维码界面
                Intent intent = new Intent(GoodsActivityDetailActivity.this, ActTwoCodeActivity.class);
                // The code screen receives the id, a type of 1 and the title.
                intent.putExtra("ACTIVITY_ID", activityId);
                intent.putExtra("type", 1);
                intent.putExtra("title", goodsDetail.getPromote().getTitle());
                startActivity(intent);
            }
        });

        ivSongchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {
                    // In the callback a true press flag shows the shoucang image and false shows
                    // shoucang_press. The count is updated either way, and a failure changes
                    // nothing.
                    new CollectRequest(GoodsActivityDetailActivity.this, getAccount(), activityId, 0, new CollectRequest.CollectCallback() {
                        @Override
                        public void onResult(boolean isShoucangPress, int shoucangCount, boolean isSuccess) {
                            if (isSuccess) {
                                if (isShoucangPress) {
                                    ivSongchang.setImageResource(R.drawable.shoucang);
                                    tvSongcangNum.setText("" + shoucangCount);
                                } else {
                                    ivSongchang.setImageResource(R.drawable.shoucang_press);
                                    tvSongcangNum.setText("" + shoucangCount);
                                }
                            }
                        }
                    });
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccount()) {//登陆
                    // Until the more record has arrived, the tap does nothing.
                    if (moreBean != null) {
                        // The flags are copied from the more record, so the menu labels and the
                        // later toggle requests use its latest values, including any updated by
                        // sendToggle.
                        applyOpen = moreBean.getOpenapply();
                        commentOpen = moreBean.getOpencomment();
                        // With ispower 0, the menu gets two items labelled by the current flags: a
                        // flag of 0 offers to close and any other value offers to open. Otherwise
                        // it gets a single complaint item.
                        if (moreBean.getIspower() == 0) {//是创建者
                            openCloseItems.clear();
                            openCloseItems.add(applyOpen == 0 ? "关闭报名" : "开启报名");
                            openCloseItems.add(commentOpen == 0 ? "关闭评论" : "开启评论");
                            showBottomMenu(true, openCloseItems);
                        } else {
                            complaintItems.clear();
                            complaintItems.add("投诉");
                            showBottomMenu(false, complaintItems);
                        }
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }


            }
        });
    }

    /**
     * @param isSettingsMenu true:报名和评论的开关；false:投诉
     * @param items          显示的文本信息
     */
    private void showBottomMenu(boolean isSettingsMenu, List<String> items) {
        // Builds a dialog anchored to the bottom from bottom_listview. Its cancel button only
        // dismisses it.
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Items are handled by position, so the order in which ivMore added the labels must match.
        // In the settings menu, 0 toggles sign-up and 1 toggles comments. In the complaint menu, 0
        // opens the complaint screen with the id, type 1 and the account.
        lv.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, items) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                holder.setText(R.id.item, item);//设置文本信息
                final ViewHolder h = holder;
                h.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSettingsMenu) {
                            if (position == 0) {
                                // The sign-up item flips the apply flag and the comment item flips
                                // the comment flag. Each dismisses the dialog once the request has
                                // been sent.
                                requestDisableToggle(applyOpen);
                                dialog.dismiss();
                            } else if (position == 1) {

                                requestEnableToggle(commentOpen);
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                Intent intent = new Intent(GoodsActivityDetailActivity.this, ComPlainActivity.class);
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

    private void loadMoreInfo() {
        // The more record is requested with the account, the id and type 0. On failure, moreBean
        // stays as it was, which is null on first load.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0));
        postJson(ApiUrls.DETAIL_MORE_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseMoreBean(result);

            }

            @Override
            public void onCancel(String errorMessage) {

            }
        });
    }

    private void parseMoreBean(String result) {
        // Each reply replaces moreBean. ivMore and sendToggle read it.
        moreBean = new Gson().fromJson(result, DetailActMoreBean.class);
    }

    private void refreshComments() {
        // The page counter goes back to 1, so the next load-more asks for page 2.
        pageNumber = 1;
        if (rbAllComment.isChecked()) {//加载全部评论
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", 1)
                    .putIfValid("page", pageNumber)
                    .putIfValid("pagesize", pageSize));
            // Unlike the load-more path, the reply replaces the list's adapter entirely.
            loadCommentsPage(jsonParams);
        } else {
            String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", activityId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", 1)
                    .putIfValid("page", pageNumber)
                    .putIfValid("pagesize", pageSize));
            loadCommentsPage(jsonParams);
        }
    }


    private void loadCommentsPage(String jsonParams) {
        postJson(ApiUrls.COMMENT_LIST_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseComments(result);
                // Ends the pull-down animation. A failed request ends it in onCancel.
                refresh.finishRefresh();//关闭刷新动画

                if (rbAllComment.isChecked()) {
                    // A reply with an empty list also passes this check, so an empty page installs
                    // an empty adapter and shows its count.
                    if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                        allCommentCount = commentBean.getCount();
                        rbAllComment.setText("全部评论(" + allCommentCount + ")");

                        // A new adapter is created on each refresh and kept in allCommentAdapter,
                        // which loadComments later appends to.
                        allCommentAdapter = new ActAllCommentAdapter(GoodsActivityDetailActivity.this, commentBean.getCommentList(), 1, activityId);
                        commentRecyclerView.setAdapter(allCommentAdapter);
                    }
                } else {
                    if (commentBean != null && commentBean.getCommentList() != null && commentBean.getCommentList().size() >= 0) {
                        myCommentCount = commentBean.getCount();
                        rbMeComment.setText("我的评论(" + myCommentCount + ")");
                        myCommentAdapter = new ActAllCommentAdapter(GoodsActivityDetailActivity.this, commentBean.getCommentList(), 1, activityId);
                        commentRecyclerView.setAdapter(myCommentAdapter);
                        //我的评论，提供删除权限
                        myCommentAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int commentId, int commentUserId, String text, int type, int detailId) {
                                new DeleteCommentHelper(GoodsActivityDetailActivity.this, commentId, commentUserId, text, type, detailId, new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int position) {
                                        if (isSuccess) {
                                            Toast.makeText(GoodsActivityDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            // Removes the row at the position the helper reports
                                            // and lowers both tab totals by one without a new
                                            // request. For example, 5 mine and 20 all become 4 and
                                            // 19.
                                            myCommentAdapter.removeComment(position);//局部刷新
                                            //点击删除一次减一次
                                            myCommentCount--;
                                            allCommentCount--;
                                            rbMeComment.setText("我的评论(" + myCommentCount + ")");
                                            rbAllComment.setText("全部评论(" + allCommentCount + ")");
                                        } else {
                                            Toast.makeText(GoodsActivityDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                    }
                }
            }

            @Override
            public void onCancel(String errorMessage) {
                if (refresh != null)
                    refresh.finishRefresh();//关闭刷新动画
                setupListeners();
            }
        });
    }

    private void parseComments(String result) {
        commentBean = new Gson().fromJson(result, CommentBean.class);
    }

    @Override
    protected int getLayoutId() {
        // The bound views come from this layout.
        return R.layout.activity_goods_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join:
                // Passes the id and title to the goods selection screen. This is reachable only
                // while the join button is enabled.
                Intent intent = new Intent(this, GoodsSelectActivity.class);
                intent.putExtra("ACTIVITY_ID", activityId);
                intent.putExtra("coop_title", goodsDetail.getPromote().getTitle());
                startActivity(intent);
                break;


        }

    }

    private void requestEnableToggle(int appFlag) {
        // Flips the current flag: 0 gives 1 and any other value gives 0, so commentOpen 0 sends
        // isComment 1. isApply carries the fixed value 2, and the body is stored in requestParams
        // for sendToggle.
        int oppositeFlag = appFlag == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", 2)
                .putIfValid("isComment", oppositeFlag));
        sendToggle(1);
    }

    private void requestDisableToggle(int appFlag) {
        // The same flip is applied to the apply flag and sent as isApply, with isComment fixed at
        // 2.
        int oppositeFlag = appFlag == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", oppositeFlag)
                .putIfValid("isComment", 2));
        sendToggle(0);
    }

    private void sendToggle(final int enable) {
        // Sends the body last stored in requestParams, so the request method must build it
        // immediately before this call.
        postJson(ApiUrls.OPEN_CLOSE_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CloseOrOpenBean closeOrOpenBean = new Gson().fromJson(result, CloseOrOpenBean.class);
                    if (closeOrOpenBean != null && closeOrOpenBean.getOpenclose() != null) {
                        // Status 1 copies both returned flags into moreBean, so the next menu
                        // shows the new labels, and commentOpen follows when the menu is opened
                        // again. Either way, the server's message is shown.
                        if (closeOrOpenBean.getStatus() == 1) {
                            moreBean.setOpenapply(closeOrOpenBean.getOpenclose().getIsApply());
                            moreBean.setOpencomment(closeOrOpenBean.getOpenclose().getIsComment());
                            Toast.makeText(GoodsActivityDetailActivity.this, "" + closeOrOpenBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsActivityDetailActivity.this, "" + closeOrOpenBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMessage) {

            }
        });
    }



    private void setupStatusBar() {
        // On 4.4 and above the status bar is translucent and the content draws beneath it. The bar
        // therefore grows by the status bar height to keep its own contents below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4以上版本开启
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout id = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            ViewGroup.LayoutParams layoutParams = id.getLayoutParams();
            //重新设置标题栏的高度为50dp+状态栏高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            int dp = AppUtils2.dpToPx(50);
            // For example, if dpToPx(50) gives 150 px and the status bar is 72 px, the bar becomes
            // 222 px high.
            params.height = AppUtils2.getStatusBarHeight(activity) + dp;
            id.setLayoutParams(params);

        } else {
            //不是4.4 以上版本，就不加上状态栏的高度
            RelativeLayout id = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            ViewGroup.LayoutParams layoutParams = id.getLayoutParams();
            //重新设置标题栏高度为50dp
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            // Older versions keep the plain 50dp height.
            params.height = AppUtils2.dpToPx(50);
            id.setLayoutParams(params);
        }

    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha is 0 at the top, grows linearly across the cover and stays 1 beyond it. With
        // coverHeight 400, y 100 gives 0.25 and y 400 gives 1. A zero coverHeight sends every
        // positive y to the last branch, so the division never runs with zero.
        if (y <= 0) {
            rlTitle.setAlpha(0);
        } else if (y > 0 && y <= coverHeight) {
            // Casting to float before dividing keeps the ratio from being truncated to 0 by
            // integer division.
            float alpha = (float) y / coverHeight;
            rlTitle.setAlpha(alpha);
        } else {
            rlTitle.setAlpha(1);
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Applies the caller's alpha to the whole window and turns on dimming behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


}
