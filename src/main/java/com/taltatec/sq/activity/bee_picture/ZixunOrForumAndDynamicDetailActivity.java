/*
 * Shows one detail screen for three kinds of content, chosen by the "lt_type" extra: -1 for a
 * dynamic, 0 for zixun, 1 for a forum post. initData reads the extras and posts one detail
 * request. The response fills the header, body and counters; until then a loading dialog covers
 * the hidden content. Comments are paged through one shared list view with two radio tabs, all
 * comments and the user's own. A refresh replaces the rows and load-more appends them, and both
 * paths use the shared pageNum and commentType fields. Listeners for the more menu, share,
 * comment, collect and like call helper classes and update counters in place. Leaving by back key
 * or back button posts an EventBus update message chosen by listType.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.edit.EditDynamicDetailActivity;
import com.taltatec.sq.activity.edit.EditForumActivity;
import com.taltatec.sq.activity.edit.EditZixunActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.commentadapter.ActAllCommentAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.DynamicDetailBean;
import com.taltatec.sq.model.ForumAndZixunBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.chat.EMContact;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 动态,资讯,论坛 详情
 */
public class ZixunOrForumAndDynamicDetailActivity extends BaseActivity {

    /**
     * The ButterKnife ViewBinder assigns these fields and clears them again on unbind. Their
     * declared types decide the casts it performs.
     */
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_top_share)
    ImageView ivTopShare;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.iv_circle_icon)
    CircleImageView ivCircleImageView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_publish_person)
    TextView tvPublishPerson;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_detail)
    MediumTextView tvDetail;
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
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.lv_comment)
    MyListView lvComment;
    @Bind(R.id.btn_comment)
    Button btnComment;
    @Bind(R.id.activity_zixun_or_forum_and_dynamic_detail)
    LinearLayout activityZixunOrForumAndDynamicDetail;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Read from the "type" extra only for dynamics, so it stays -1 for zixun and forum. It is sent
     * with the dynamic detail request and picks the complaint type in the more menu.
     */
    private int sourceType = -1;//数据来源
    /**
     * Starts from the "det_id" extra. An edit result can replace it through onActivityResult, and
     * the next detail and comment requests then use the new id.
     */
    private int detailId = -1;//详情的id
    private String assonId = "";//小蜂群id
    /**
     * One page counter shared by the count request, refresh and load-more. Refresh sets it to 1,
     * load-more increments it before sending, and a failed load resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    //listType==-1为动态，listType为0表示资讯，listType为1表示论坛
    private int listType = -1;
    /**
     * Assigned from listType by loadMyCommentCount, refreshComments and loadMoreComments. The
     * comment dialog reads it, so it stays -1 until one of those has run.
     */
    private int commentType = -1;//评论类型:0:资讯评论 4:论坛评论 10:动态评论
    /**
     * For dynamics, initData forces this to 1. For zixun and forum, fillZixunView overwrites it
     * with the server's model value. The intent extra only matters until then.
     */
    private int kindId = 0;//0.顶部是圆形 其他.顶部是六边形
    /**
     * Detail of a zixun or forum post. It stays null for dynamics, and the share, edit and fill
     * paths read it only when listType is 0 or 1.
     */
    private ForumAndZixunBean zixunBean;
    /**
     * Detail of a dynamic, used only when listType is -1.
     */
    private DynamicDetailBean dynDetail;
    /**
     * Each tab's adapter is created on that tab's first successful load and reused afterward.
     */
    private ActAllCommentAdapter allAdapter;//全部评论适配器
    private ActAllCommentAdapter myAdapter;//我的评论适配器
    /**
     * Holds the most recent comment-list response from any tab, whether refresh or load-more. The
     * delete callback computes the my-comments label from its count.
     */
    private CommentBean commentBean;
    /**
     * The last counts reported by the server. The comment and delete callbacks adjust the labels
     * from these with +1 or -1 without changing the fields themselves.
     */
    private int allCount;
    private int myCount;
    private LoadingDialog loadingDialog;//加载动画

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zixun_or_forum_and_dynamic_detail;
    }

    /**
     * Runs before any detail has arrived. The content stays invisible behind the dialog until a
     * detail response passes its checks in loadZixunDetail or loadDynamicDetail.
     */
    @Override
    protected void initView() {
        //先显示加载动画，数据重置好了之后再显示内容
        scrollView.setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        // For example, "lt_type" -1 with any "kind_id" ends with kindId 1 and the dynamic title;
        // "lt_type" 1 keeps the extra's kindId until fillZixunView replaces it.
        listType = getIntent().getIntExtra("lt_type", -1);
        kindId = getIntent().getIntExtra("kind_id", 0);
        if (listType == -1) {
            tvTopTitle.setText("动态详情");
            kindId = 1;
        } else if (listType == 0) {
            tvTopTitle.setText("资讯详情");
        } else {
            tvTopTitle.setText("论坛详情");

        }
        // Only dynamics read "type" and "asson_id". For zixun and forum, assonId keeps its empty
        // default, and the edit screens receive that value.
        detailId = getIntent().getIntExtra("det_id", -1);

        if (listType == -1) {
            sourceType = getIntent().getIntExtra("type", 0);
            assonId = getIntent().getStringExtra("asson_id");
            loadDynamicDetail();//加载动态数据详情,动态表示加载动态的详情接口
        } else {
            loadZixunDetail();//加载资讯详情数据
        }
        // Listeners are installed before the tab is checked, so the radio listener sees the check
        // below. RadioGroup.check notifies it only when the checked id actually changes, and then
        // it runs refreshComments for all comments.
        setListeners();
        rgComment.check(R.id.rb_all);
        // An empty account (getAccount) means no logged-in user. In that case the my-comments count is
        // shown as 0 without a request.
        if (!"".equals(getAccount())) {
            loadMyCommentCount();
        } else {
            rbMe.setText("我的评论(" + 0 + ")");
        }
    }

    /**
     * 加载我的评论的条数
     */
    private void loadMyCommentCount() {
        // The same listType-to-type mapping as refreshComments: forum 4, zixun 0, anything else
        // (dynamics) 10.
        if (listType == 1) {
            commentType = 4;
        } else if (listType == 0) {
            commentType = 0;
        } else {
            commentType = 10;
        }
        // user_id is the logged-in account, so the server counts only this user's comments. The
        // request asks for page pageNum, which is still 1 when initData calls this.
        String commentJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("dynamic_id", detailId)
                .putIfValid("user_id", getAccount())
                .putIfValid("type", commentType)
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.COMMENT_LIST, commentJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                // Only the label and myCount are updated here. The list rows for the my-comments
                // tab come from loadComments when that tab is checked.
                CommentBean commentBean1 = new Gson().fromJson(dialogInputText, CommentBean.class);
                if (commentBean1 == null
                        || commentBean1.getCommentList() == null
                        || commentBean1.getCommentList().size() < 0) {
                    pageNum = 1;
                } else {
                    myCount = commentBean1.getCount();
                    rbMe.setText("我的评论(" + myCount + ")");
                }
            }

            @Override
            public void onCancel(String dialogInputText) {
                // A failed count request also resets paging and ends any load-more spinner the
                // layout may be showing.
                pageNum = 1;
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * 加载资讯或者论坛详情
     */
    private void loadZixunDetail() {
        // "type" carries listType itself (0 or 1), so one endpoint serves both zixun and forum.
        String zixunJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("id", detailId)
                .putIfValid("type", listType)
                .putIfValid("account", getAccount())
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.NEWS_DETAIL, zixunJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                // An empty body, a null bean or a bean without its news array leaves the dialog up
                // and the content hidden.
                if (!TextUtils.isEmpty(dialogInputText)) {
                    zixunBean = new Gson().fromJson(dialogInputText, ForumAndZixunBean.class);
                    if (zixunBean != null
                            && zixunBean.getNewsArray() != null) {
                        loadingDialog.dismiss();
                        scrollView.setVisibility(View.VISIBLE);
                        fillZixunView();
                    }
                }
            }

            @Override
            public void onCancel(String dialogInputText) {

            }
        });
    }

    /**
     * 填充数据到控件
     */
    private void fillZixunView() {
        // The server's model value replaces kindId here. So the header shape for zixun and forum
        // follows the response, not the "kind_id" extra.
        final ForumAndZixunBean.NewsArrayBean newsArray = zixunBean.getNewsArray();
        kindId = newsArray.getModel();
        // Model 0 shows the round avatar, which opens a user card when tapped. Any other value
        // shows the hexagon, which opens the page for the post's assonId. Only one of the two
        // views is visible at a time.
        if (kindId == 0) {
            ivCircleImageView.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            //为顶部的图片设置图片
            Glide.with(this)
                    .load(newsArray.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCircleImageView);
            // The user id is wrapped in an EMContact and passed as the "EaseUser" parcelable extra
            // that HxUserCardActivity receives through navigateTo.
            ivCircleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = newsArray.getUserId();
                    EMContact easeUser = new EMContact(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            });
        } else {
            ivCircleImageView.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            //为顶部的图片设置图片
            Glide.with(this)
                    .load(newsArray.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到小蜂群页面
                    SqRouter.openSqPage(ZixunOrForumAndDynamicDetailActivity.this, getAccount(), newsArray.getAssonId());
                }
            });
        }
        //为标题设置内容
        tvTitle.setText(newsArray.getTitle());
        //为发布人设置值
        tvPublishPerson.setText(newsArray.getAuthor());
        //为发布时间设置
        tvTime.setText(newsArray.getBuildTime());
        //为资讯的详细内容设置值
        if (zixunBean.getList1().size() > 0 || zixunBean.getList().size() > 0) {
            // The body is rebuilt only when at least one of the two lists has items. Otherwise
            // tvDetail keeps its previous text, for example across a reload after editing.
            Content2 content2 = RichTextUtils.buildRichText(this, zixunBean.getList(), zixunBean.getList1());
            tvDetail.setText(content2.getContent());
        }
        //点赞和收藏的内容改变
        ivZan.setImageResource(newsArray.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        // A server iszan or iscollect value of 0 selects zan_pressed or shoucang. These are the
        // same drawables the like and collect callbacks show when they report liked or collected.
        ivSongchang.setImageResource(newsArray.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        // Concatenating with "" passes a String. TextView.setText(int) would treat a bare int as a
        // string resource id.
        tvShareNum.setText("" + newsArray.getSharecount());
        tvZanNum.setText("" + newsArray.getZan());
        tvSongcangNum.setText("" + newsArray.getCollectcount());
    }

    /**
     * 填充动态详情数据到控件上
     */
    private void fillDynamicView() {
        // kindId is always 1 here after initData, so the hexagon branch runs. The circle branch
        // sets no click listener.
        final DynamicDetailBean.DynArrayBean dynArray = dynDetail.getDynArray();
        // Unlike fillZixunView, the icon shape here is decided by kindId from initData rather than
        // by a server value, and no disk cache strategy is set on the Glide loads.
        if (kindId == 0) {
            ivIcon.setVisibility(View.GONE);
            ivCircleImageView.setVisibility(View.VISIBLE);
            //为顶部的图片设置图片
            Glide.with(this)
                    .load(dynArray.getLogofile())
                    .error(R.drawable.default_icon)
                    .into(ivCircleImageView);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivCircleImageView.setVisibility(View.GONE);
            //为顶部的图片设置图片
            Glide.with(this)
                    .load(dynArray.getLogofile())
                    .error(R.drawable.default_icon)
                    .into(ivIcon);
            ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到小蜂群页面
                    SqRouter.openSqPage(ZixunOrForumAndDynamicDetailActivity.this, getAccount(), dynArray.getAssonId());

                }
            });
        }
        //为标题设置内容
        tvTitle.setText(dynArray.getTitle());
        //为发布人设置值
        tvPublishPerson.setText(dynArray.getAuthor());
        //为发布时间设置
        tvTime.setText(dynArray.getBuildTime());
        //点赞和收藏的内容改变
        ivZan.setImageResource(dynArray.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        ivSongchang.setImageResource(dynArray.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        //为动态的详细内容设置值
        if (dynDetail.getList1().size() > 0 || dynDetail.getList().size() > 0) {
            // Same rule as for zixun: with both lists empty, tvDetail is left unchanged.
            Content2 content2 = RichTextUtils.buildRichText(this, dynDetail.getList(), dynDetail.getList1());
            tvDetail.setText(content2.getContent());
        }
        tvShareNum.setText("" + dynArray.getSharecount());
        tvZanNum.setText("" + dynArray.getZan());
        tvSongcangNum.setText("" + dynArray.getCollectcount());
    }

    /**
     * 加载动态详情
     */
    private void loadDynamicDetail() {
        // The dynamic request sends no paging fields. assonId and sourceType come straight from
        // the intent extras.
        String dynDetailJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("id", detailId)
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", sourceType));
        postJson(ApiUrls.DYNAMIC_DETAIL, dynDetailJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                // Parsing writes the shared dynDetail field, so the check below and the share and
                // edit paths all see the latest response.
                parseDynamicDetail(dialogInputText);
                if (dynDetail != null && dynDetail.getDynArray() != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                    fillDynamicView();
                }
            }

            @Override
            public void onCancel(String dialogInputText) {

            }
        });
    }

    /**
     * 解析动态
     */
    private void parseDynamicDetail(String text) {
        dynDetail = new Gson().fromJson(text, DynamicDetailBean.class);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling does not also run.
        // The EventBus message tells listeners which kind of list to update, using the same
        // mapping as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listType == -1) {
                EventBus.getDefault().post(new MessageEvent("update_dynamic"));
            } else if (listType == 0) {
                EventBus.getDefault().post(new MessageEvent("update_zixun"));
            } else {
                EventBus.getDefault().post(new MessageEvent("update_luntan"));
            }
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers every click and refresh listener. initData calls it once, before checking the
     * all-comments tab.
     */
    private void setListeners() {
        //设置加载更多
        refresh.setLoadMore(true);
        // Pull-to-refresh only ends the spinner and reloads nothing. Only load-more fetches data,
        // through loadMoreComments.
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreComments();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listType == -1) {
                    EventBus.getDefault().post(new MessageEvent("update_dynamic"));
                } else if (listType == 0) {
                    EventBus.getDefault().post(new MessageEvent("update_zixun"));
                } else {
                    EventBus.getDefault().post(new MessageEvent("update_luntan"));
                }
                closeActivity();
            }
        });

        //radioGroup 的选中事件监听
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the my-comments tab without an account (empty getAccount) switches back
                // to the all tab and opens LoginActivity. That switch re-enters this listener and
                // refreshes all comments.
                switch (checkedId) {
                    case R.id.rb_all:
                        refreshComments();
                        break;
                    case R.id.rb_me:
                        if (!"".equals(getAccount())) {
                            refreshComments();
                        } else {
                            rgComment.check(R.id.rb_all);
                            navigateTo(LoginActivity.class, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //更多点击的监听
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More-menu type per kind: forum 3, zixun 1, dynamic 4. These differ from the
                // comment and like types, which use 4, 0 and 10.
                int addType = 1;
                if (listType == 1) {//论坛的新的类型
                    addType = 3;
                } else if (listType == 0) {//资讯的新的类型
                    addType = 1;
                } else {//动态的新的类型
                    addType = 4;
                }
                String ddMoreJson = JsonParams.toJson(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("id", detailId)
                        .putIfValid("type", addType));
                postJson(ApiUrls.MORE_OPTION, ddMoreJson, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String dialogInputText) {
                        if (!TextUtils.isEmpty(dialogInputText)) {
                            DetailActMoreBean detailActMoreBean = new Gson().fromJson(dialogInputText, DetailActMoreBean.class);
                            if (detailActMoreBean != null) {
                                final View contentView = View.inflate(ZixunOrForumAndDynamicDetailActivity.this,
                                        R.layout.item_gonggao_more_option_layout, null);
                                final LinearLayout llNoManager = (LinearLayout) contentView.findViewById(R.id.ll_no_manager);
                                final LinearLayout llIsManager = (LinearLayout) contentView.findViewById(R.id.ll_is_manager);
                                // Ispower 0 shows the ll_is_manager section and hides
                                // ll_no_manager; any other value does the reverse.
                                if (detailActMoreBean.getIspower() == 0) {
                                    llNoManager.setVisibility(View.GONE);
                                    llIsManager.setVisibility(View.VISIBLE);
                                } else {
                                    llNoManager.setVisibility(View.VISIBLE);
                                    llIsManager.setVisibility(View.GONE);
                                }
                                TextView editView = (TextView) contentView.findViewById(R.id.tv_edit);//编辑
                                TextView delView = (TextView) contentView.findViewById(R.id.tv_del);//删除
                                TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
                                TextView complainView = (TextView) contentView.findViewById(R.id.tv_complain);//投诉
                                final PopupWindow popupWindow = PopupUtils.createDefaultPopup(contentView);
                                // The window is dimmed to half alpha while the popup is open.
                                // Every item handler dismisses the popup, and this listener
                                // restores full alpha on any dismissal.
                                popupWindow.setOnDismissListener(new DismissAlphaResetListener());
                                setWindowAlpha(0.5f);
                                View contentView1 = findViewById(R.id.activity_zixun_or_forum_and_dynamic_detail);
                                popupWindow.showAtLocation(contentView1, Gravity.BOTTOM, 0, 0);
                                complainView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转页面
                                        Intent intent = new Intent(ZixunOrForumAndDynamicDetailActivity.this, ComPlainActivity.class);
                                        intent.putExtra("id", detailId);
                                        // sourceType is set only for dynamics. So zixun and forum
                                        // always send 2, and a dynamic sends 5 only when its
                                        // "type" extra was 11.
                                        intent.putExtra("type", (sourceType == 11) ? 5 : 2);
                                        intent.putExtra("user_id", getAccount());
                                        startActivity(intent);
                                        //关闭弹窗
                                        popupWindow.dismiss();
                                    }
                                });

                                editView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //编辑
                                        editDetail();
                                        popupWindow.dismiss();
                                    }
                                });

                                delView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除
                                        deleteDetail();
                                        popupWindow.dismiss();
                                    }
                                });

                                cancelView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onCancel(String dialogInputText) {

                    }
                });
            }
        });

        //分享
        ivTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化分享内容
                ShareHelper shareHelper = new ShareHelper(ZixunOrForumAndDynamicDetailActivity.this);
                // Reads the already loaded bean for the current kind. For example, with listType
                // -1 it needs dynDetail and its dyn array to be filled. The share type string is
                // "5" for dynamics, "3" for zixun and "4" for forum.
                if (listType == -1) {
                    shareHelper.setShareInfo(
                            dynDetail.getDynArray().getTitle(),
                            dynDetail.getDynArray().getUrl(),
                            dynDetail.getDynArray().getDetail(),
                            "",
                            dynDetail.getDynArray().getPhotofile(),
                            dynDetail.getDynArray().getUrl(),
                            dynDetail.getDynArray().getUrl()

                    );
                    shareHelper.setTypeAndId("5", detailId + "");
                    shareHelper.onItemPicked(R.id.activity_zixun_or_forum_and_dynamic_detail);
                } else if (listType == 0) {
                    shareHelper.setShareInfo(
                            zixunBean.getNewsArray().getTitle(),
                            zixunBean.getNewsArray().getUrl(),
                            "",
                            "",
                            zixunBean.getNewsArray().getFacefile(),
                            "",
                            zixunBean.getNewsArray().getUrl()

                    );
                    shareHelper.setTypeAndId("3", detailId + "");//资讯
                    shareHelper.onItemPicked(R.id.activity_zixun_or_forum_and_dynamic_detail);
                } else {
                    shareHelper.setShareInfo(
                            zixunBean.getNewsArray().getTitle(),
                            zixunBean.getNewsArray().getUrl(),
                            "",
                            "",
                            zixunBean.getNewsArray().getFacefile(),
                            "",
                            zixunBean.getNewsArray().getUrl()

                    );
                    shareHelper.setTypeAndId("4", detailId + "");//论坛
                    shareHelper.onItemPicked(R.id.activity_zixun_or_forum_and_dynamic_detail);
                }
            }
        });
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType == 1) {
                    //论坛
                } else if (listType == 0) {
                    //资讯
                } else {
                }
                // Sends detailId, the account, -1 and the current commentType to the dialog. The
                // result callback runs refreshComments and also sets both labels right away from
                // the cached counts.
                new CommentInputDialog(
                        ZixunOrForumAndDynamicDetailActivity.this,
                        detailId,
                        getAccount(),
                        -1,
                        commentType,
                        new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "谢谢你的评论", Toast.LENGTH_SHORT).show();
                                    refreshComments();
                                    // Both labels show the cached count plus one, for example
                                    // allCount 7 gives "(8)". When the refresh answers, it
                                    // overwrites the checked tab's label with the server count.
                                    rbAll.setText("全部评论(" + (allCount + 1) + ")");
                                    rbMe.setText("我的评论(" + (myCount + 1) + ")");
                                } else {
                                    Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        //收藏点击监听
        ivSongchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect type per kind: forum 3, zixun 1, dynamic 4, the same values as the more
                // menu.
                int addType = 1;
                if (listType == 1) {//论坛的新的类型
                    addType = 3;
                } else if (listType == 0) {//资讯的新的类型
                    addType = 1;
                } else {//动态的新的类型
                    addType = 4;
                }
                new CollectRequest(ZixunOrForumAndDynamicDetailActivity.this, getAccount(), detailId, addType,
                        new CollectRequest.CollectCallback() {
                            @Override
                            public void onResult(boolean isCollected, int collectCount, boolean isSuccess) {
                                if (isSuccess) {
                                    // isCollected true shows shoucang, and false shows
                                    // shoucang_press. The count shown is the one CollectRequest
                                    // reports in both cases.
                                    if (isCollected) {
                                        ivSongchang.setImageResource(R.drawable.shoucang);
                                        tvSongcangNum.setText("" + collectCount);
                                    } else {
                                        ivSongchang.setImageResource(R.drawable.shoucang_press);
                                        tvSongcangNum.setText("" + collectCount);
                                    }
                                }
                            }
                        });
            }
        });

        //点赞
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like type per kind uses the comment type values: forum 4, zixun 0, dynamic 10.
                int addType;
                if (listType == 1) {//论坛的新的类型
                    addType = 4;
                } else if (listType == 0) {//资讯的新的类型
                    addType = 0;
                } else {//动态的新的类型
                    addType = 10;
                }
                new CommentPraise(ZixunOrForumAndDynamicDetailActivity.this, getAccount(), detailId, -1, addType, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isDian, int praiseNum, boolean isSuccess) {
                        if (isSuccess) {
                            if (isDian) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText("" + praiseNum);
                        } else {
                            Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Restores full window alpha on any dismissal of the more-menu popup, which undoes the 0.5 set
     * when it opened.
     */
    class DismissAlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * 编辑内容
     */
    private void editDetail() {
        // Each kind opens its own edit screen with its own request code: forum 93, zixun 49,
        // dynamic 68. onActivityResult uses that code to decide which detail to reload.
        if (listType == 1) {
            //编辑论坛
            Intent intent = new Intent(this, EditForumActivity.class);
            intent.putExtra("detail_bean", zixunBean);
            intent.putExtra("asson_id", assonId);
            startActivityForResult(intent, 93);
        } else if (listType == 0) {
            //编辑资讯
            Intent intent = new Intent(this, EditZixunActivity.class);
            intent.putExtra("detail_bean", zixunBean);
            intent.putExtra("asson_id", assonId);
            startActivityForResult(intent, 49);
        } else {
            Intent intent = new Intent(this, EditDynamicDetailActivity.class);
            intent.putExtra("detail_bean", dynDetail);
            intent.putExtra("asson_id", assonId);
            startActivityForResult(intent, 68);
        }
    }

    /**
     * Changes the alpha in the window's layout params and applies them, so the whole activity
     * window is dimmed or restored.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 删除内容
     */
    private void deleteDetail() {
        // Delete type per kind: forum 1, zixun 0, dynamic 2. These differ from every other mapping
        // in this class.
        int deleType = 2;//动态
        if (listType == 1) {
            //论坛
            deleType = 1;
        } else if (listType == 0) {
            //资讯
            deleType = 0;
        } else {
            deleType = 2;
        }
        String delejson = JsonParams.toJson(new JsonParams.JsonMap().putIfValid("id", detailId).putIfValid("type", deleType));
        postJson(ApiUrls.DELETE_DETAIL, delejson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                if (!TextUtils.isEmpty(dialogInputText)) {
                    try {
                        JSONObject jsonObject = new JSONObject(dialogInputText);
                        // A status of 1 shows the server's infoMsg and finishes the activity. Any
                        // other status only shows the message. A body that is not valid JSON is
                        // printed and ignored.
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("infoMsg");
                        if (status == 1) {
                            Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String dialogInputText) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reload anything. getIntExtra keeps the current detailId when the
        // result has no "ACTIVITY_ID" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 49:
                    detailId = data.getIntExtra("ACTIVITY_ID", detailId);
                    //刷新资讯详情
                    loadZixunDetail();
                    break;
                case 68:
                    // Only the dynamic case handles a null result Intent. It then reloads with the
                    // unchanged detailId.
                    if (data != null) {
                        detailId = data.getIntExtra("ACTIVITY_ID", detailId);
                        loadDynamicDetail();// 刷新动态详情
                    } else {
                        loadDynamicDetail();// 刷新动态详情
                    }
                    break;
                case 93:
                    detailId = data.getIntExtra("ACTIVITY_ID", detailId);
                    //刷新论坛详情
                    loadZixunDetail();
                    break;
            }

        }

    }

    /**
     * 加载更多评论
     */
    private void loadMoreComments() {
        // The page number is increased before the request is built. For example, after a refresh
        // sets it to 1, the next two load-mores ask for pages 2 and 3.
        pageNum += 1;
        if (listType == 1) {//论坛的新的类型
            commentType = 4;
        } else if (listType == 0) {//资讯的新的类型
            commentType = 0;
        } else {//动态的新的类型
            commentType = 10;
        }
        // The tab decides the filter: the all tab sends an empty user_id, and the my tab sends the
        // account.
        if (rbAll.isChecked()) {
            //全部评论加载更多数据
            String commentJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", detailId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", commentType)
                    .putIfValid("page", pageNum)
                    .putIfValid("pagesize", pageSize));
            appendComments(commentJson);
        } else {
            //加载我发表的评论
            String commentJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", detailId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", commentType)
                    .putIfValid("page", pageNum)
                    .putIfValid("pagesize", pageSize));
            appendComments(commentJson);
        }
    }

    /**
     * 加载更多添加数据适用
     */
    private void appendComments(String commentJson) {
        // The shared commentBean is overwritten here as well. The checked tab is read again when
        // the response arrives, so switching tabs mid-request routes the page to the other tab's
        // adapter.
        postJson(ApiUrls.COMMENT_LIST, commentJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                // The load-more spinner is ended before parsing, so it stops even when the
                // response is then ignored.
                refresh.finishRefreshLoadMore();
                commentBean = new Gson().fromJson(dialogInputText, CommentBean.class);
                if (rbAll.isChecked()) {
                    if (commentBean == null
                            || commentBean.getCommentList() == null
                            || commentBean.getCommentList().size() < 0) {
                        pageNum = 1;
                    } else {
                        // Rows are appended only when that tab's adapter already exists, which
                        // requires an earlier loadComments for the tab.
                        if (allAdapter != null) {
                            allAdapter.appendComments(commentBean.getCommentList());
                        }
                    }
                } else {
                    //加载我的
                    if (commentBean == null
                            || commentBean.getCommentList() == null
                            || commentBean.getCommentList().size() < 0) {
                        pageNum = 1;
                    } else {
                        if (myAdapter != null) {
                            myAdapter.appendComments(commentBean.getCommentList());
                        }
                    }
                }

            }

            @Override
            public void onCancel(String dialogInputText) {
                pageNum = 1;
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * 评论的刷新
     */

    private void refreshComments() {
        // Every refresh restarts paging at page 1 and re-derives commentType from listType.
        pageNum = 1;
        if (listType == 1) {//论坛的新的类型
            commentType = 4;
        } else if (listType == 0) {//资讯的新的类型
            commentType = 0;
        } else {//动态的新的类型
            commentType = 10;
        }

        if (rbAll.isChecked()) {
            //刷新所有评论
            String commentJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", detailId)
                    .putIfValid("user_id", "")
                    .putIfValid("type", commentType)
                    .putIfValid("page", pageNum)
                    .putIfValid("pagesize", pageSize));
            loadComments(commentJson);
        } else {
            //加载我发表的评论，刷新
            String commentJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("dynamic_id", detailId)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("type", commentType)
                    .putIfValid("page", pageNum)
                    .putIfValid("pagesize", pageSize));
            loadComments(commentJson);
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments(String commentJson) {
        // Both tabs share lvComment. Each load attaches the checked tab's adapter to the list;
        // later loads replace its data in place.
        postJson(ApiUrls.COMMENT_LIST, commentJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String dialogInputText) {
                // As in appendComments, the tab checked when the response arrives decides which
                // adapter, counter and label receive it.
                commentBean = new Gson().fromJson(dialogInputText, CommentBean.class);
                if (rbAll.isChecked()) {
                    if (commentBean == null
                            || commentBean.getCommentList() == null
                            || commentBean.getCommentList().size() < 0) {
                    } else {
                        allCount = commentBean.getCount();
                        rbAll.setText("全部评论(" + allCount + ")");
                        // setAdapter runs on every load, even when the adapter is reused.
                        // Switching tabs puts that tab's adapter back on the shared lvComment.
                        if (allAdapter != null) {
                            allAdapter.replaceComments(commentBean.getCommentList());
                            lvComment.setAdapter(allAdapter);
                        } else {
                            allAdapter = new ActAllCommentAdapter(ZixunOrForumAndDynamicDetailActivity.this, commentBean.getCommentList(),
                                    commentType, detailId);
                            lvComment.setAdapter(allAdapter);
                        }
                    }
                } else {
                    //加载我的
                    if (commentBean == null
                            || commentBean.getCommentList() == null
                            || commentBean.getCommentList().size() < 0) {
                    } else {
                        myCount = commentBean.getCount();
                        rbMe.setText("我的评论(" + myCount + ")");
                        if (myAdapter != null) {
                            myAdapter.replaceComments(commentBean.getCommentList());
                            lvComment.setAdapter(myAdapter);
                        } else {
                            myAdapter = new ActAllCommentAdapter(ZixunOrForumAndDynamicDetailActivity.this, commentBean.getCommentList(),
                                    commentType, detailId);
                            lvComment.setAdapter(myAdapter);
                        }
                        // Only the my-comments adapter gets a delete action. The listener is set
                        // again on each load of this tab and replaces the previous one.
                        myAdapter.setCommentActionListener(new ActAllCommentAdapter.CommentActionListener() {
                            @Override
                            public void onCommentAction(int commentId, int parentId, String userName, int cType, final int pos) {
                                new DeleteCommentHelper(ZixunOrForumAndDynamicDetailActivity.this, commentId, parentId, userName, cType, pos, new DeleteCommentHelper.DeleteCallback() {
                                    @Override
                                    public void onResult(boolean deleteSuccess, int position) {
                                        if (deleteSuccess) {
                                            Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            myAdapter.removeComment(position);
                                            // The labels are computed, not stored: with
                                            // commentBean count 5 and allCount 12, they show "(4)"
                                            // and "(11)". myCount and allCount themselves stay
                                            // unchanged.
                                            rbMe.setText("我的评论(" + (commentBean.getCount() - 1) + ")");
                                            rbAll.setText("全部评论(" + (allCount - 1) + ")");
                                        } else {
                                            Toast.makeText(ZixunOrForumAndDynamicDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                    }
                }

            }

            @Override
            public void onCancel(String dialogInputText) {
            }
        });
    }
}
