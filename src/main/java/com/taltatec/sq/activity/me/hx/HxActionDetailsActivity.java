/*
 * Shows the detail page of one dynamic entry: its author header, text, images or shared-content
 * card, counters, and a paged list of comments below it. initData reads the launch bundle, builds
 * the header and requests the entry. On success, bindDynamic fills the header and starts comment
 * loading, which first fetches the current account's comments and then chains into all comments.
 * The header views, dynamicInfo, dynamicId, page, needRefresh and commentList are shared between
 * network callbacks and click handlers, so most actions wait until dynamicInfo is set. Changes to
 * the zan and comment counts are reported to a static listener shared by every instance.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.bee_picture.SqUnionDetailActivity;
import com.taltatec.sq.adapter.CommentAdapter;
import com.taltatec.sq.adapter.ImageGridAdapter;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnValueSelectListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ActionUserInfoBean;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.DeleteCommentHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.emoji.EmojiUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.MyGridView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jbase.autolink.core.AutoLinkManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one click listener for the toolbar, the comment button and the header controls, and
 * onClick dispatches on the clicked view's id.
 */
public class HxActionDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by the companion ViewBinder from the activity layout, while the
     * header view fields below are looked up in initHeader from a separately inflated layout.
     */
    @Bind(R.id.actionbar_left_img)
    ImageView actionbarLeftImg;
    @Bind(R.id.actionbar_left_text)
    TextView actionbarLeftText;
    @Bind(R.id.actionbar_left)
    LinearLayout actionbarLeft;
    @Bind(R.id.actionbar_share)
    ImageView actionbarShare;
    @Bind(R.id.actionbar_right_img)
    ImageView actionbarRightImg;
    @Bind(R.id.actionbar_right)
    LinearLayout actionbarRight;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.action_detail_talking)
    Button actionDetailTalking;
    /**
     * Inflated once in initHeader and added as the recycler's header, so it scrolls together with
     * the comments; the view fields that follow all come from it.
     */
    private View headerView;
    private EaseImageView headImage;
    private TextView nameText;
    private TextView wechatText;
    private TextView timeText;
    private ImageView zanImage;
    private ImageView collectionImage;
    private TextView zanCountText;
    private TextView collectionCountText;
    private TextView shareCountText;
    private LinearLayout zanLayout;
    private LinearLayout shareLayout;
    private LinearLayout collectionLayout;
    private CommentAdapter commentAdapter;
    private TextView allTalkText;
    private TextView myTalkText;
    private MyGridView imageGrid;
    private RelativeLayout shareContainer;
    private TextView shareTextView;
    private ImageView shareImageView;
    private TextView contentText;
    /**
     * Null until the detail request succeeds; onClick checks it before the actions that need the
     * entry, and showMoreDialog and deleteDynamic depend on that check.
     */
    private ActionUserInfoBean.MineDynInfoBean dynamicInfo;
    /**
     * Copied from the entry in bindDynamic and still 0 before that; it is the id sent with
     * comment, zan, collect and complain requests.
     */
    private int dynamicId;
    private String userId;
    /**
     * Chooses between the image-grid layout (value 11) and the shared-content card (any other
     * value), and drives the complain type mapping.
     */
    private int dynamicType;
    /**
     * Filled in bindDynamic and handed to ShareHelper when the share button is used; shareText
     * stays null for a type 11 entry with empty content.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareImageUrl;
    private String shareText;
    /**
     * Static, so every instance of this screen, including nested ones opened from a type 10 card,
     * reports to the same listener: code 0 with the zan count and code 1 with the total comment
     * count.
     */
    public static OnValueSelectListener dynamicListener;
    /**
     * Read from the launch bundle, it decides whether a type "10" launch loads actId or id.
     */
    private boolean isDetail;
    /**
     * Totals from the latest comment responses, decremented locally when a comment is deleted so
     * the tab labels change without reloading.
     */
    private int allCommentCount;
    private int myCommentCount;

    /**
     * Left empty; the header views need the inflated header layout, so their setup happens in
     * initHeader, called from initData.
     */
    @Override
    protected void initView() {

    }

    private boolean initialized = false;
    /**
     * True means the next successful comment response must be followed by a request for all
     * comments. It is set before each my-comments load and cleared when that chained request
     * starts.
     */
    private boolean needRefresh = true;

    @Override
    protected void initData() {
        // Without a data bundle, nothing is loaded and no click listeners are attached.
        Bundle bundle = getIntent().getBundleExtra("data");

        if (bundle != null) {
            isDetail = bundle.getBoolean("isDetail", false);
            String id = bundle.getString("id");
            String actId = bundle.getString("actId");
            String type = bundle.getString("type");
            // The header must exist before loadDynamic's callback reaches bindDynamic, which
            // writes into the header views.
            initHeader();
            // For type "10", the id to load depends on isDetail; a bundle built by the type 10
            // card click carries isDetail true. For example, type "10", actId "42", id "7" loads
            // 42, while the same bundle without isDetail loads 7.
            if (type != null && type.equals("10")) {
                if (isDetail) {
                    loadDynamic(actId);
                } else {
                    loadDynamic(id);
                }
            } else {
                loadDynamic(id);
            }
            // Toolbar and comment-button listeners are attached at once, but every action they
            // trigger except going back first checks dynamicInfo.
            actionbarLeft.setOnClickListener(this);
            actionbarShare.setOnClickListener(this);
            actionbarRightImg.setOnClickListener(this);
            actionDetailTalking.setOnClickListener(this);
        }
    }

    /**
     * Copies the entry's identifiers into fields, fills the header and starts the first comment
     * load. It then builds either the image grid (type 11) or the clickable shared-content card
     * (all other types). It runs from loadDynamic's success path, so the progress dialog still
     * open from that request is closed later by the comment callbacks.
     */
    private void bindDynamic(final ActionUserInfoBean.MineDynInfoBean info) {
        dynamicInfo = info;
        dynamicType = info.getType();
        dynamicId = info.getId();
        dynamicType = info.getType();
        userId = info.getUserId();
        shareUrl = info.getUrl();
        // Glide is only asked to load when a face file is set; otherwise headImage keeps its
        // layout default.
        if (!TextUtils.isEmpty(info.getFacefile())) {
            Glide.with(HxActionDetailsActivity.this).load(info.getFacefile()).into(headImage);
        }
        headImage.setOnClickListener(this);
        nameText.setText(info.getName());
        wechatText.setText(info.getWechat());
        timeText.setText(info.getBuildTime());
        // An iszan of 0 shows zan_pressed and any other value shows zan; an iscollect of 0 shows
        // shoucang and any other value shows shoucang_press.
        zanImage.setImageResource(info.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        collectionImage.setImageResource(info.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        // Counts are joined to an empty string so setText receives a CharSequence; an int passed
        // directly would be read as a string resource id.
        zanCountText.setText("" + info.getZan());
        collectionCountText.setText("" + info.getCollectcount());
        shareCountText.setText("" + info.getSharecount());
        info.getSharecount();
        // These listeners are set only after dynamicId and dynamicInfo are filled, which is why
        // the collection and zan cases in onClick need no null check.
        zanLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        allTalkText.setOnClickListener(this);
        myTalkText.setOnClickListener(this);
        // Content is decoded by EmojiUtils before display, and the same decoding is applied to
        // share text and titles below.
        contentText.setText(EmojiUtils.decodeUnicode(info.getContent()));
        // When the text is non-empty, returns true so the long press is consumed and offers a
        // one-item menu that copies the shown text to the clipboard; empty text returns false and
        // lets the press pass on.
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //复制弹框
                if (!TextUtils.isEmpty(contentText.getText())) {
                    // activity is a field from BaseActivity, and the copy dialog is only built
                    // when it is a BaseActivity instance.
                    if (activity instanceof BaseActivity) {
                        AlertDialog ad = new AlertDialog.Builder(activity)
                                .setItems(new String[]{"复制"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ClipboardManager clip = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                                        clip.setText(contentText.getText());
                                        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setCancelable(true)
                                .create();
                        ad.setCanceledOnTouchOutside(true);
                        ad.show();
                    }
                    return true;
                }
                return false;
            }
        });
        //做标签弹框处理
        AutoLinkManager.getInstance().attach(contentText);
        // Resets to page 1 with needRefresh set, so the first response (the current account's
        // comments) is followed by a load of all comments. The same three steps appear in
        // onRefresh and after a comment is sent.
        needRefresh = true;
        page = 1;
        loadComments(page, 0, getAccount());
        // For type 11, both content branches give the same title, the author name plus a fixed
        // suffix; only non-empty content also sets shareText.
        if (dynamicType == 11) {
            if (TextUtils.isEmpty(info.getContent())) {
                shareTitle = info.getName() + "分享了一条动态";
            } else {
                shareText = EmojiUtils.decodeUnicode(info.getContent());
                shareTitle = info.getName() + "分享了一条动态";
            }
            imageGrid.setVisibility(View.VISIBLE);
            // A missing image list gives an empty array; otherwise the comma-separated list is
            // split, so a,b,c,d gives four entries.
            final String[] imgs = TextUtils.isEmpty(info.getImgfile()) ? new String[0] : info.getImgfile().split(",");
            // The literal string null is treated like an empty list: the face file becomes the
            // share image and the grid gets no adapter.
            if (TextUtils.isEmpty(info.getImgfile()) || info.getImgfile().equals("null")) {
                shareImageUrl = info.getFacefile();
            } else {
                shareImageUrl = imgs[0];
                // Column count follows the image count. One image gets one column, two or four get
                // two (a 2x2 square for four), and any other count, such as three or five, gets
                // three.
                if (imgs.length == 1) {
                    imageGrid.setNumColumns(1);
                } else if (imgs.length == 2 || imgs.length == 4) {
                    imageGrid.setNumColumns(2);
                } else {
                    imageGrid.setNumColumns(3);
                }
                ImageGridAdapter adapter = new ImageGridAdapter(HxActionDetailsActivity.this, imgs);
                imageGrid.setAdapter(adapter);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list is split again at click time and passed whole, together with
                        // the tapped position, so the viewer opens at that image.
                        ImageActivity.startAtPosition(HxActionDetailsActivity.this, position, info.getImgfile().split(","));
                    }
                });
            }
        } else {
            // Every other type shows the shared-content card; its title falls back to the author
            // name plus the fixed suffix when the entry has no title.
            shareTitle = info.getTitle();
            if (TextUtils.isEmpty(info.getTitle())) {
                shareTitle = info.getName() + "分享了一条动态";
            } else {
                shareTitle = EmojiUtils.decodeUnicode(info.getTitle());
            }
            shareContainer.setVisibility(View.VISIBLE);
            shareTextView.setText(info.getShareText());
            shareText = info.getShareText();
            // The card's own share image is used when present, with a default avatar if loading
            // fails. Otherwise the author's face file becomes the share image and shareImageView
            // is left as it is.
            if (!TextUtils.isEmpty(info.getShareImg())) {
                shareImageUrl = info.getShareImg();
                Glide.with(this).load(info.getShareImg()).error(R.drawable.ease_default_avatar).into(shareImageView);
            } else {
                shareImageUrl = info.getFacefile();
            }


            // Opens the detail screen that matches the entry type, passing actId under the key
            // that screen reads. Types not listed do nothing, and type 11 never reaches this
            // branch.
            shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every case that starts an activity replaces this initial target class
                    // through setClass.
                    Intent intent = new Intent(activity, NewActDetailActivity.class);
                    switch (info.getType()) {
                        case 0:
                            intent.setClass(activity, NewActDetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", info.getActId());
                            startActivity(intent);
                            break;
                        case 1:
                            intent.setClass(activity, NormalGongGaoDetailActivity.class);
                            intent.putExtra("gg_id", info.getActId());
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(activity, SqUnionDetailActivity.class);
                            intent.putExtra("union_id_sq", info.getActId());
                            startActivity(intent);
                            break;


                        case 3:
                            intent.setClass(activity, ZixunDetailH5Activity.class);
                            intent.putExtra("det_id", info.getActId());
                            // Cases 3 and 4 both send det_id but differ in lt_type, 0 versus 1,
                            // and cases 5 and 6 likewise pass type 0 and 1.
                            intent.putExtra("lt_type", 0);
                            startActivity(intent);
                            break;

                        case 4:
                            intent.setClass(activity, ForumDetailH5Activity.class);
                            intent.putExtra("det_id", info.getActId());
                            intent.putExtra("lt_type", 1);
                            startActivity(intent);

                            break;
                        case 5:
                            intent.setClass(activity, SqDynamicDetailH5Activity.class);
                            intent.putExtra("det_id", info.getActId());
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            break;
                        case 6:
                            intent.setClass(activity, SqShareDetailsActivity.class);
                            intent.putExtra("det_id", info.getActId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            break;


                        case 7:
                            intent.setClass(activity, ActServiceH5DetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", info.getActId());
                            startActivity(intent);
                            break;
                        case 8:

                            intent.setClass(activity, NewCoopDetailH5Activity.class);
                            intent.putExtra("ACTIVITY_ID", info.getActId());
                            startActivity(intent);
                            break;
                        case 9:
                            intent.setClass(activity, NewActDetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", info.getActId());
                            startActivity(intent);
                            break;
                        // Opens another instance of this screen with isDetail true, so its
                        // initData loads actId instead of id. The values are put as strings
                        // because initData reads them with getString.
                        case 10:
                            Bundle bundle = new Bundle();
                            bundle.putString("type", info.getType() + "");
                            bundle.putString("actId", info.getActId() + "");
                            bundle.putString("id", info.getId() + "");
                            bundle.putBoolean("isDetail", true);
                            navigateTo(HxActionDetailsActivity.class, bundle);
                            break;
                        case 12:
                            intent.setClass(activity, VoteDetailH5Activity.class);
                            intent.putExtra("det_id", info.getActId());
                            startActivity(intent);
                            break;
                        case 13:
                            intent.setClass(activity, GoodsH5DetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", info.getActId());
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    /**
     * Requests one entry by id with the account and type 1, and on status "1" binds the first
     * MineDynInfo item. A different status, a null result or an empty list closes the progress
     * dialog. On success the dialog stays open for the comment requests that bindDynamic starts.
     */
    private void loadDynamic(String id) {
        // A dialog is only opened when none is showing, so chained requests share one dialog.
        if (!isProgressShowing()) {
            showProgressDialog(null);
        }
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", id)
                .putIfValid("type", 1));
        postJson(ApiUrls.DYNAMIC_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                try {
                    final JSONObject jsonObject = new JSONObject(value);
                    // A missing status is read as "0" and handled as a failure.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ActionUserInfoBean response = new Gson().fromJson(value, ActionUserInfoBean.class);
                        if (response != null) {
                            List<ActionUserInfoBean.MineDynInfoBean> infoList = response.getMineDynInfo();
                            // Only the first list item is used; any further items are ignored.
                            if (infoList != null && infoList.size() > 0) {
                                dynamicInfo = infoList.get(0);
                                bindDynamic(dynamicInfo);
                            } else {
                                dismissProgressDialog();
                            }
                        } else {
                            dismissProgressDialog();
                        }
                    } else {
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String info) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Inflates the header layout and looks up its views. It then configures the recycler with a
     * vertical layout, the header, the refresh and load-more listener, and the comment adapter
     * with its click handlers.
     */
    private void initHeader() {
        // Passing the content view as parent with attachToRoot false gives the header layout
        // params from that parent without attaching it; addHeaderView below places it.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_action_detail, (ViewGroup) findViewById(android.R.id.content), false);
        headImage = (EaseImageView) headerView.findViewById(R.id.action_detail_head);
        wechatText = (TextView) headerView.findViewById(R.id.friend_action_wechat);
        nameText = (TextView) headerView.findViewById(R.id.friend_action_name);
        timeText = (TextView) headerView.findViewById(R.id.friend_action_time);
        zanCountText = (TextView) headerView.findViewById(R.id.action_detail_zan_num);
        zanImage = (ImageView) headerView.findViewById(R.id.action_detail_zan_img);
        collectionImage = (ImageView) headerView.findViewById(R.id.action_detail_collection_img);
        collectionCountText = (TextView) headerView.findViewById(R.id.action_detail_collection_num);
        shareCountText = (TextView) headerView.findViewById(R.id.action_detail_share_num);
        zanLayout = (LinearLayout) headerView.findViewById(R.id.action_detail_zan);
        shareLayout = (LinearLayout) headerView.findViewById(R.id.action_detail_share);
        collectionLayout = (LinearLayout) headerView.findViewById(R.id.action_detail_collection);
        allTalkText = (TextView) headerView.findViewById(R.id.action_detail_all_talk);
        myTalkText = (TextView) headerView.findViewById(R.id.action_detail_my_talk);
        contentText = (TextView) headerView.findViewById(R.id.friend_action_content_data);
        imageGrid = (MyGridView) headerView.findViewById(R.id.headfriend_action_gridview);
        shareContainer = (RelativeLayout) headerView.findViewById(R.id.headfriend_action_sharelayout);
        shareTextView = (TextView) headerView.findViewById(R.id.friend_action_share_text);
        shareImageView = (ImageView) headerView.findViewById(R.id.friend_action_share_img);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addHeaderView(headerView);
        // onRefresh() resets to page 1 and repeats the my-then-all comment sequence. onLoadMore() advances page and
        // appends the next page of all comments, with loadType 1 and no user filter.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                needRefresh = true;
                page = 1;
                loadComments(page, 0, getAccount());
            }

            @Override
            public void onLoadMore() {
                page++;
                loadComments(page, 1, null);
            }
        });
        // The adapter wraps commentList itself, so loadComments changes that list in place and
        // calls notifyDataSetChanged rather than passing a new list.
        commentAdapter = new CommentAdapter(this, commentList);
        commentAdapter.setOnItemClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens the child-comment screen for the tapped comment, passing the whole
                // CommentListBean as a Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("CommentListBean", commentList.get(position));
                navigateTo(ChildCommentActivity.class, bundle);
            }
        });

        // Only the author of a comment can delete it: the comment's userId must equal the current
        // account, otherwise the long press does nothing.
        commentAdapter.setOnItemLongClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //删除评论
                String userId = commentList.get(position).getUserId();
                if (getAccount().equals(userId)) {
                    int dynamicId = commentList.get(position).getDynamicId();
                    int commentId = commentList.get(position).getCommentId();
                    new DeleteCommentHelper(activity, commentId,
                            dynamicId, userId, 5, position, new DeleteCommentHelper.DeleteCallback() {
                        @Override
                        public void onResult(boolean isDeleted, int position) {
                            if (isDeleted) {
                                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                                commentAdapter.removeItem(position);
                                // Both tab counts drop by one, so labels showing 3 and 10 become 2
                                // and 9 without a reload.
                                myTalkText.setText("我的评论" + "(" + (--myCommentCount) + ")");
                                allTalkText.setText("全部评论" + "(" + (--allCommentCount) + ")");
                            } else {
                                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hx_action_details;
    }

    /**
     * Current comment page, starting at 1; onLoadMore increments it before requesting, and every
     * refresh path resets it.
     */
    private int page = 1;

    /**
     * Shared with commentAdapter and indexed by adapter position in the click, long-click and
     * delete handlers.
     */
    List<CommentBean.CommentListBean> commentList = new ArrayList<>();

    /**
     * Requests one page of 20 comments of type 5 for dynamicId. A non-null userId restricts the
     * result to that user and updates the my-comments tab, while null loads all comments and
     * updates the all-comments tab. loadType 0 replaces commentList and ends the refresh spinner;
     * any other value appends and ends the load-more spinner.
     */
    private void loadComments(int pageNo, final int loadType, final String userId) {
        if (!isProgressShowing()) {
            showProgressDialog(null);
        }
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("dynamic_id", dynamicId)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", 20)
                .putIfValid("user_id", userId)
                .putIfValid("type", 5));
        postJson(ApiUrls.COMMENT_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                // The recycler is made visible on the first response, whatever its status.
                if (mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        CommentBean response = new Gson().fromJson(value, CommentBean.class);
                        // 首次加载"我的评论"后再加载全部评论
                        if (needRefresh) {
                            // Cleared before the chained call so that the chained response
                            // dismisses the dialog instead of chaining again. After bindDynamic,
                            // request 1 with user_id set to the account sets myCommentCount, and
                            // its callback starts request 2 with a null userId, which sets
                            // allCommentCount, clears commentList and shows all comments.
                            needRefresh = false;
                            loadComments(page, 0, null);
                        } else {
                            dismissProgressDialog();
                        }
                        if (response != null) {
                            // The tab just loaded is drawn in the highlight color and the other
                            // tab in the normal color.
                            if (userId != null) {
                                myCommentCount = response.getCount();
                                myTalkText.setText("我的评论" + "(" + response.getCount() + ")");
                                myTalkText.setTextColor(Color.parseColor("#f5821f"));
                                allTalkText.setTextColor(Color.parseColor("#333333"));
                            } else {
                                allCommentCount = response.getCount();
                                allTalkText.setText("全部评论" + "(" + response.getCount() + ")");
                                allTalkText.setTextColor(Color.parseColor("#f5821f"));
                                myTalkText.setTextColor(Color.parseColor("#333333"));

                                // Only the all-comments total is reported, with code 1.
                                if (dynamicListener != null) {
                                    dynamicListener.onValueSelected(1, dynamicId, allCommentCount);
                                }
                            }
                            response.getCount();
                            List<CommentBean.CommentListBean> comments = response.getCommentList();
                            // The list is cleared only after a successful response, so a failed
                            // refresh keeps the comments already shown.
                            if (loadType == 0) {
                                commentList.clear();
                            }
                            stopLoading(loadType);
                            if (comments != null && comments.size() > 0) {
                                commentList.addAll(comments);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            commentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A status other than "1" or an unparsable body closes the dialog and the
                        // spinner without touching the list.
                        dismissProgressDialog();
                        stopLoading(loadType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    stopLoading(loadType);
                }
            }

            @Override
            public void onCancel(String info) {
                // A cancelled request also ends both the dialog and whichever spinner loadType
                // selects.
                dismissProgressDialog();
                stopLoading(loadType);
            }
        });
    }

    // Type 0 ends the pull-to-refresh spinner, any other the load-more one.
    private void stopLoading(int loadType) {
        if (loadType == 0) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left:
                this.finish();
                break;
            case R.id.actionbar_right_img:
                if (dynamicInfo != null) {
                    showMoreDialog();
                }
                break;
            // A successfully sent comment triggers the same page-1 reload as a pull-to-refresh.
            case R.id.action_detail_talking:
                if (dynamicInfo != null) {
                    new CommentInputDialog(this, dynamicId, getAccount(), -1, 5, new CommentInputDialog.SendCallback() {
                        @Override
                        public void onResult(boolean isSendSucceed) {
                            if (isSendSucceed) {
                                needRefresh = true;
                                page = 1;
                                loadComments(page, 0, getAccount());
                            }
                        }
                    });
                }
                break;
            // Uses the share fields computed in bindDynamic and sends type "10" together with the
            // entry id.
            case R.id.actionbar_share:
                if (dynamicInfo != null) {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.setShareInfo(shareTitle, shareUrl, shareText, "", shareImageUrl, "", "");
                    shareHelper.setTypeAndId("10", dynamicInfo.getId() + "");
                    shareHelper.onItemPicked(R.id.activity_hx_action_detailsmy);
                }
                break;
            // Opens the author's user card for a single chat, built from the entry's account.
            case R.id.action_detail_head:
                if (dynamicInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                    EaseUser user = new EaseUser(dynamicInfo.getAccount());
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
                break;
            // Unlike zan, no listener is notified; the icon and count change only when the request
            // succeeds.
            case R.id.action_detail_collection: {
                new CollectRequest(this, getAccount(), dynamicId, 7, new CollectRequest.CollectCallback() {
                    @Override
                    public void onResult(boolean isCollected, int collectCount, boolean isRequestSucceed) {
                        if (isRequestSucceed) {
                            collectionImage.setImageResource(isCollected ? R.drawable.shoucang : R.drawable.shoucang_press);
                            collectionCountText.setText("" + collectCount);
                        }
                    }
                });
            }
            break;
            case R.id.action_detail_zan: {
                new CommentPraise(this, getAccount(), dynamicId, -1, 5, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isZaned, int zanCount, boolean isRequestSucceed) {
                        if (isRequestSucceed) {
                            zanImage.setImageResource(isZaned ? R.drawable.zan_pressed : R.drawable.zan);
                            zanCountText.setText("" + zanCount);
                            if (dynamicListener != null) {
                                dynamicListener.onValueSelected(0, dynamicId, zanCount);
                            }
                        }
                    }
                });
            }
            break;
            // Both tabs reload with loadType 0 at the current value of page, replacing the list.
            // Neither sets needRefresh, so no second request is chained.
            case R.id.action_detail_all_talk:
                loadComments(page, 0, null);
                break;
            case R.id.action_detail_my_talk:
                loadComments(page, 0, getAccount());
                break;
            default:
                break;
        }
    }

    /**
     * Needs dynamicInfo, which is only reached through showMoreDialog after onClick's null check.
     * It posts through NetworkUtil with the application context. On status "1" it posts a
     * SpaceRefresh MessageEvent on the default EventBus, shows a centered toast and finishes; any
     * other status only closes the dialog.
     */
    private void deleteDynamic() {
        showProgressDialog("正在删除");
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", dynamicInfo.getId()));
        NetworkUtil.postJson(MyApplication.instance, ApiUrls.DELETE_DYNAMIC, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String content = jsonObject.optString("status");
                    if (content.equals("1")) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("SpaceRefresh"));
                        ToastUtils.showToastAt(MyApplication.instance, "删除成功!", Gravity.CENTER, 0, 0);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String info) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a bottom dialog that offers delete to the entry's owner (account equal to the entry's
     * account) and complain to everyone else; cancel only closes it.
     */
    private void showMoreDialog() {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.complain_layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Button complain = (Button) dialog.findViewById(R.id.complain);
        Button delete = (Button) dialog.findViewById(R.id.del);
        if (getAccount().equals(dynamicInfo.getAccount())) {
            complain.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDynamic();
                    dialog.dismiss();
                }
            });

        } else {
            complain.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            complain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 动态类型转换为举报类型
                    int pageType = 10;
                    // Types without a mapping (5, 9, 13 and any other value) keep 10. For example,
                    // dynamicType 6 sends type 2, and both 10 and 11 send 5.
                    switch (dynamicType) {
                        case 0:
                            pageType = 1;
                            break;
                        case 1:
                            pageType = 8;
                            break;
                        case 2:
                            pageType = 7;
                            break;
                        case 3:
                            pageType = 0;
                            break;
                        case 4:
                            pageType = 4;
                            break;
                        case 5:
                            break;
                        case 6:
                            pageType = 2;
                            break;
                        case 7:
                            pageType = 6;
                            break;
                        case 8:
                            pageType = 3;
                            break;
                        case 9:
                            break;
                        case 10:
                            pageType = 5;
                            break;
                        case 11:
                            pageType = 5;
                            break;
                        case 12:
                            pageType = 9;
                            break;
                        case 13:
                            break;
                    }
                    // The complaint screen receives the entry id, the mapped type and the entry's
                    // userId.
                    Intent intent = new Intent(HxActionDetailsActivity.this, ComPlainActivity.class);
                    intent.putExtra("id", dynamicId);
                    intent.putExtra("type", pageType);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        Button cancel = (Button) dialog.findViewById(R.id.complain_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code has its own case, so only the super call has any effect.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the static listener for all instances; passing null stops the zan and comment-count
     * reports.
     */
    public static void setDynamicListener(OnValueSelectListener listener) {
        dynamicListener = listener;
    }
}
