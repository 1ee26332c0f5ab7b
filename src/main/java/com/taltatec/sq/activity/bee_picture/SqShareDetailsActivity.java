/*
 * Shows one shared post, with a header (author avatar or hive icon, text, images, and like,
 * collect and share counts) above a paged comment list, and handles the actions on it. initView
 * hides the layout behind a loading dialog. initData reads the intent extras and calls
 * loadShareDetail; on success that reveals the layout, builds the recycler and header through
 * refreshUi and keeps the share fields, and on failure it closes the screen. Refreshing the
 * recycler runs loadComments, which fills commentList, the list held by CommentAdapter; action 0
 * replaces its contents and action 1 appends. page and isFirstPage are shared by the loading
 * listener, onClick and loadComments.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.hx.ChildCommentActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.CommentAdapter;
import com.taltatec.sq.adapter.ImageGridAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CommentBean;
import com.taltatec.sq.model.ShareDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.emoji.EmojiUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.MyGridView;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the action bar views and the header views all go through the one
 * onClick switch, which is keyed on view id.
 */
public class SqShareDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionbar_left_img)
    TextView actionbarLeftImg;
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
    @Bind(R.id.activity_hx_action_detailsmy)
    RelativeLayout activity_detail_layout;

    private CommentAdapter commentAdapter;
    /**
     * Copied from detailId in initData; it is the post id sent by the comment, like, collect,
     * power-check, delete and share actions.
     */
    private int dynamicId;
    /**
     * No shown code assigns this private field, so it holds 0 and each sourceType == 11 test in
     * onClick and showMoreMenu picks 2.
     */
    private int sourceType;
    /**
     * Inflated in setupRecyclerView and read by fillHeader, which is why refreshUi calls
     * setupRecyclerView first.
     */
    private View headerView;
    /**
     * These header views are null until fillHeader runs; loadComments and the like and collect
     * callbacks write to them.
     */
    private TextView myTalkText, allTalkText;
    private ImageView zanImage, collectionImage;
    private TextView zanNumText, collectionNumText;
    /**
     * The loadComments parameter and the local in the avatar click listener share this name and
     * shadow the field; only the complaint intent reads the field itself.
     */
    private String userId;
    private int detailId;
    private String assonId;
    private int type;
    /**
     * Set when the detail response parses; fillHeader reads its dyn array.
     */
    private ShareDetailBean shareDetail;
    /**
     * The first-load dialog; every outcome of loadShareDetail dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_share_details;
    }

    @Override
    protected void initView() {
        // Kept invisible, with the loading dialog up, until loadShareDetail gets a detail with a
        // non-null dyn array. An empty response, a null array or a cancel dismisses the dialog
        // and closes the screen.
        activity_detail_layout.setVisibility(View.INVISIBLE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        // When "det_id" is absent this is 0, and the same value becomes dynamicId for every later
        // request.
        detailId = getIntent().getIntExtra("det_id", 0);
        // Chooses the header image in fillHeader: 0 shows the user avatar and any other value
        // shows the hive icon.
        kindId = getIntent().getIntExtra("kind_id", 0);
        dynamicId = detailId;
        assonId = getIntent().getStringExtra("asson_id");
        // Defaults to 1 when the extra is missing; it is sent only with the detail request.
        type = getIntent().getIntExtra("type", 1);

        // The listeners below are attached while the request is still pending, so a share tap
        // before the response arrives sends the empty-string share fields.
        loadShareDetail();

        actionbarLeft.setOnClickListener(this);
        actionbarShare.setOnClickListener(this);
        actionbarRightImg.setOnClickListener(this);
        actionDetailTalking.setOnClickListener(this);
    }

    private void loadShareDetail() {
        String p = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("type", type)
                        .putIfValid("id", detailId)
        );
        postJson(ApiUrls.SHARE_DETAIL, p, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    shareDetail = new Gson().fromJson(response, ShareDetailBean.class);
                    // Only a non-empty response that parses to a bean with a non-null dyn array
                    // reaches the success path; the return then skips the dismiss and finish
                    // below.
                    if (shareDetail != null && shareDetail.getDynArray() != null) {
                        activity_detail_layout.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                        refreshUi();
                        // The share fields are read later by the two share cases in onClick.
                        shareName = shareDetail.getDynArray().getName();
                        shareUrl = shareDetail.getDynArray().getUrl();
                        shareFaceFile = shareDetail.getDynArray().getFaceFile();
                        shareText = shareDetail.getDynArray().getText();
                        return;
                    }
                }
                // Reached for an empty response, a null bean or a null dyn array.
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(String response) {
                loadingDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The order matters: fillHeader looks up views in headerView, which setupRecyclerView
     * inflates, so calling fillHeader first would dereference null.
     */
    private void refreshUi() {
        setupRecyclerView();
        fillHeader();
    }

    //填充头部视图
    private void fillHeader() {
        // Declared final so the click listeners below can capture it.
        final ShareDetailBean.DynArrayBean dynArray = shareDetail.getDynArray();
        EaseImageView headImage = (EaseImageView) headerView.findViewById(R.id.action_detail_head);
        //蜂巢图标
        HexagonView sqIcon = (HexagonView) headerView.findViewById(R.id.iv_sq_icon);
        //如果是0则直接加载用户头像
        if (kindId == 0) {
            headImage.setVisibility(View.VISIBLE);
            sqIcon.setVisibility(View.GONE);
            // The image load is skipped when the face file path is empty.
            if (!TextUtils.isEmpty(dynArray.getFaceFile()))
                Glide.with(this)
                        .load(dynArray.getFaceFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headImage);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds an EMContact from the post's user id and passes it as the "EaseUser"
                    // parcelable to the user card screen.
                    String userId = dynArray.getUserId();
                    EMContact userName = new EMContact(userId);
                    Bundle data = new Bundle();
                    data.putParcelable("EaseUser", userName);
                    navigateTo(HxUserCardActivity.class, data);
                }
            });
        } else {
            //否则显示蜂巢的头像
            headImage.setVisibility(View.GONE);
            sqIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynArray.getFaceFile()))
                Glide.with(this)
                        .load(dynArray.getFaceFile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(sqIcon);
            sqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View hexagonView) {
                    // Opens the hive by the post's own assonId, not by the asson_id extra this
                    // screen received.
                    SqRouter.openSqPage(SqShareDetailsActivity.this, getAccount(), dynArray.getAssonId());
                }
            });
        }
        TextView name = (TextView) headerView.findViewById(R.id.friend_action_name);
        name.setText(dynArray.getName());

        TextView wechat = (TextView) headerView.findViewById(R.id.friend_action_wechat);
        wechat.setText(dynArray.getAssonName());
        TextView time = (TextView) headerView.findViewById(R.id.friend_action_time);
        time.setText(dynArray.getBuildTime());

        zanImage = (ImageView) headerView.findViewById(R.id.action_detail_zan_img);
        collectionImage = (ImageView) headerView.findViewById(R.id.action_detail_collection_img);
        // When iszan is 0 the header shows zan_pressed, and any other value shows zan; when
        // iscollect is 0 it shows shoucang, and any other value shows shoucang_press.
        zanImage.setImageResource(dynArray.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        collectionImage.setImageResource(dynArray.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        //点赞
        zanNumText = (TextView) headerView.findViewById(R.id.action_detail_zan_num);
        // The "" + prefix turns the count into a String; TextView.setText(int) would treat the
        // number as a resource id.
        zanNumText.setText("" + dynArray.getZan());
        //收藏
        collectionNumText = (TextView) headerView.findViewById(R.id.action_detail_collection_num);
        collectionNumText.setText("" + dynArray.getCollectcount());
        //分享
        TextView shareText = (TextView) headerView.findViewById(R.id.action_detail_share_num);
        shareText.setText("" + dynArray.getSharecount());
        LinearLayout shareView = (LinearLayout) headerView.findViewById(R.id.action_detail_share);
        //监听事件
        shareView.setOnClickListener(this);
        LinearLayout zanView = (LinearLayout) headerView.findViewById(R.id.action_detail_zan);
        zanView.setOnClickListener(this);
        LinearLayout collectView = (LinearLayout) headerView.findViewById(R.id.action_detail_collection);
        collectView.setOnClickListener(this);

        allTalkText = (TextView) headerView.findViewById(R.id.action_detail_all_talk);
        allTalkText.setOnClickListener(this);
        myTalkText = (TextView) headerView.findViewById(R.id.action_detail_my_talk);
        myTalkText.setOnClickListener(this);

        TextView contentText = (TextView) headerView.findViewById(R.id.friend_action_content_data);
        contentText.setText(EmojiUtils.decodeUnicode(dynArray.getText()));
        MyGridView grid = (MyGridView) headerView.findViewById(R.id.headfriend_action_gridview);
        // The grid is made visible before the image check, so a post without images keeps a
        // visible grid with no adapter.
        grid.setVisibility(View.VISIBLE);

        // Both an empty value and the literal text "null" count as no images.
        if (TextUtils.isEmpty(dynArray.getImgFile()) || dynArray.getImgFile().equals("null")) {
            return;
        }
        // The image field is a comma-separated list; for example "a.jpg,b.jpg" gives two cells,
        // and tapping the second opens ImageActivity at position 1 with the same two-item array.
        grid.setAdapter(new ImageGridAdapter(this, dynArray.getImgFile().split(",")));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageActivity.startAtPosition(SqShareDetailsActivity.this, position,
                        dynArray.getImgFile().split(","));
            }
        });
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);//效果
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The content view is passed as the parent only for layout params (attach is false); the
        // header joins the list through addHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_action_detail,
                (ViewGroup) findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(headerView);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh first asks for the user's own comments; because isFirstPage is
                // true, that response chains a second page-1 load for all comments.
                isFirstPage = true;
                page = 1;
                loadComments(page, 0, getAccount());
            }

            @Override
            public void onLoadMore() {
                // Load-more always passes a null user id and action 1, so each next page of all
                // comments is appended to whatever the list holds.
                page++;
                loadComments(page, 1, null);
            }
        });

        // The adapter and loadComments share commentList; loadComments changes it in place and
        // then notifies the adapter.
        commentAdapter = new CommentAdapter(this, commentList);
        commentAdapter.setOnItemClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                //点击评论列表中的item项
                Bundle data = new Bundle();
                data.putSerializable("CommentListBean", commentList.get(position));
                navigateTo(ChildCommentActivity.class, data);
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
        // Starts the refresh, which runs onRefresh above, so the first comment load begins here.
        mRecyclerView.refresh();
    }

    /**
     * While true, the next successful comment response starts one follow-up load of all comments
     * and sets this to false.
     */
    private boolean isFirstPage = true;
    List<CommentBean.CommentListBean> commentList = new ArrayList<>();
    /**
     * One-based page number, reset to 1 by refresh, comment submit and the tab taps, and
     * incremented by load-more.
     */
    private int page = 1;

    /**
     * The page parameter shadows the field of the same name; the chained call below reads the
     * field through SqShareDetailsActivity.this.page.
     */
    private void loadComments(int page, final int action, final String userId) {
        // Each call shows its own dialog, which confirm or cancel dismisses.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        String p = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("dynamic_id", dynamicId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", 20)
                        .putIfValid("user_id", userId)
                        .putIfValid("type", 2)
        );
        postJson(ApiUrls.COMMENT_LIST, p, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                Logger.logError(response);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status "1" is processed. Any other status, or a JSON parse error,
                    // returns without calling refreshComplete or loadMoreComplete.
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        CommentBean comment = new Gson().fromJson(response, CommentBean.class);
                        // Worked trace for a refresh: the call with the account chains this call
                        // with null, the first response sets the "my comments" count and fills the
                        // list, and the second response clears the list and refills it with all
                        // comments.
                        if (isFirstPage) {
                            isFirstPage = false;
                            loadComments(SqShareDetailsActivity.this.page, 0, null);
                        }
                        if (comment != null) {
                            // A non-null userId means this response is for the user's own
                            // comments, so that tab is shown in orange and the other tab in grey.
                            if (userId != null) {
                                myTalkText.setText("我的评论(" + comment.getCount() + ")");
                                myTalkText.setTextColor(Color.parseColor("#f5821f"));
                                allTalkText.setTextColor(Color.parseColor("#333333"));
                            } else {
                                allTalkText.setText("全部评论(" + comment.getCount() + ")");
                                allTalkText.setTextColor(Color.parseColor("#f5821f"));
                                myTalkText.setTextColor(Color.parseColor("#333333"));
                            }
                            //总条数
                            int commentCount = comment.getCount();
                            List<CommentBean.CommentListBean> commentListBeanList = comment.getCommentList();
                            // Action 0 ends the pull-to-refresh indicator; any other action ends
                            // the load-more indicator.
                            if (action == 0) {
                                mRecyclerView.refreshComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            // With action 0 the list is cleared first, so an empty or missing page
                            // leaves it empty.
                            if (action == 0) {
                                commentList.clear();
                            }
                            if (commentListBeanList == null || commentListBeanList.size() <= 0) {
                                commentAdapter.notifyDataSetChanged();
                                return;
                            }
                            commentList.addAll(commentListBeanList);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private String shareName = "";
    private String shareUrl = "";
    private String shareFaceFile = "";
    private String shareText = "";
    private int kindId = 0;

    @Override
    public void onClick(View v) {
        ShareHelper shareHelper;
        switch (v.getId()) {
            case R.id.actionbar_left:
                // Posts the "update_share" event before closing, so receivers are told as this
                // screen leaves.
                EventBus.getDefault().post(new MessageEvent("update_share"));
                closeActivity();
                break;
            case R.id.actionbar_right_img:
                // The more menu opens only after the power check returns a non-empty response.
                checkPower();
                break;
            case R.id.action_detail_talking:
                // After a successful submit, the list reloads from page 1 with the user's
                // comments, and because isFirstPage is reset this chains into the all-comments
                // load.
                new CommentInputDialog(this, dynamicId, getAccount(), -1, 2, new CommentInputDialog.SendCallback() {
                    @Override
                    public void onResult(boolean complete) {
                        if (complete) {
                            isFirstPage = true;
                            page = 1;
                            loadComments(page, 0, getAccount());
                        }
                    }
                });
                break;
            case R.id.actionbar_share:
                shareHelper = new ShareHelper(activity);
                // The action bar share passes an empty last argument, while the header share below
                // passes shareUrl there; the two cases differ only in that argument.
                shareHelper.setShareInfo(shareName, shareUrl, shareText, "", shareFaceFile, "", "");
                // The post is identified by the type "6" and by dynamicId converted to a string.
                shareHelper.setTypeAndId("6", dynamicId + "");
                shareHelper.onItemPicked(R.id.activity_hx_action_detailsmy);
                break;
            case R.id.action_detail_share:
                shareHelper = new ShareHelper(activity);
                shareHelper.setShareInfo(shareName, shareUrl, shareText, "", shareFaceFile, "", shareUrl);
                shareHelper.setTypeAndId("6", dynamicId + "");
                shareHelper.onItemPicked(R.id.activity_hx_action_detailsmy);
                break;
            case R.id.action_detail_collection:
                // Sends the collect request with type 5. On success the icon and count update from
                // the callback: action true shows shoucang. On failure the header is left
                // unchanged.
                new CollectRequest(this, getAccount(), dynamicId, 5, new CollectRequest.CollectCallback() {

                    @Override
                    public void onResult(boolean action, int total, boolean isSuccessful) {
                        if (isSuccessful) {
                            collectionImage.setImageResource(action ? R.drawable.shoucang : R.drawable.shoucang_press);
                            collectionNumText.setText("" + total);
                        }
                    }
                });
                break;
            case R.id.action_detail_zan:
                // On success the icon follows zanAction (true shows zan_pressed) and the count
                // shows the server total.
                new CommentPraise(this, getAccount(), dynamicId, -1, sourceType == 11 ? 5 : 2,
                        new CommentPraise.PraiseCallback() {
                            @Override
                            public void onResult(boolean zanAction, int total, boolean isSuccessful) {
                                if (isSuccessful) {
                                    zanImage.setImageResource(zanAction ? R.drawable.zan_pressed : R.drawable.zan);
                                    zanNumText.setText("" + total);
                                }
                            }
                        });
                break;
            case R.id.action_detail_all_talk:
                // Both tab taps reset paging and reload page 1 with action 0, replacing the list.
                page = 1;
                loadComments(page, 0, null);
                break;
            case R.id.action_detail_my_talk:
                // 查看自己在这一条说说下的所有评论，获取存储的用户id
                page = 1;
                // isFirstPage is not reset here, so after the first load neither tab tap chains a
                // second request.
                loadComments(page, 0, getAccount());
                break;
        }
    }




    /**
     * Asks the server whether the account may manage the post. An empty response or a cancel shows
     * nothing.
     */
    private void checkPower() {
        String p = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("type", 5)
                        .putIfValid("id", dynamicId)
        );
        postJson(ApiUrls.CHECK_POWER, p, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // optInt gives 0 when "ispower" is missing, so a response without the key
                        // leads to the delete menu.
                        int ispower = object.optInt("ispower");
                        showMoreMenu(ispower);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });

    }

    /**
     * When ispower is 0 the menu offers delete and hides complain; any other value offers complain
     * and hides delete.
     */
    private void showMoreMenu(int ispower) {
        final Dialog dialog = new BottomDialog(SqShareDetailsActivity.this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.complain_layout);
        //底部弹出效果
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Button complain = (Button) dialog.findViewById(R.id.complain);
        Button cancel = (Button) dialog.findViewById(R.id.complain_cancel);
        Button del = (Button) dialog.findViewById(R.id.del);

        if (ispower == 0) {
            complain.setVisibility(View.GONE);
            del.setVisibility(View.VISIBLE);
        } else {
            complain.setVisibility(View.VISIBLE);
            del.setVisibility(View.GONE);
        }

        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SqShareDetailsActivity.this, ComPlainActivity.class);
                intent.putExtra("id", dynamicId);
                // This is the same type choice as the like request; with sourceType at 0 it sends
                // 2.
                intent.putExtra("type", sourceType == 11 ? 5 : 2);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除说说，再请求一次网络
                dialog.dismiss();
                deleteShare();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //删除这条说说，再请求网络数据
    private void deleteShare() {
        // The delete body carries only type 3 and the post id; no account is sent.
        String p = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("type", 3)
                        .putIfValid("id", dynamicId)
        );

        postJson(ApiUrls.DELETE_DYNAMIC, p, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The server message is shown whatever the status; only status 1 closes
                        // the screen.
                        Toast.makeText(SqShareDetailsActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (object.optInt("status") == 1)
                            finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }
}
