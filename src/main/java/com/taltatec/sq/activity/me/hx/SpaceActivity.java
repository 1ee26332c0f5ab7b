/*
 * Shows a scrolling feed of posts under a header that holds an avatar, a name, a second text line
 * and a background image. The "我的圈子" title switches it between a cached circle feed and a single
 * account's feed. initData reads the intent bundle and sets the title, then initListeners builds
 * the list, the adapter and the click handlers. loadPage posts paged requests of 10 and either
 * replaces or appends rows in dynamicList, which the adapter draws. Circle data is also cached in
 * UserDbHelper under spaceKey and kept in step by detail-screen callbacks, EventBus messages and
 * saved scroll offsets.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.adapter.FriendActionAdapter;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnValueSelectListener;
import com.taltatec.sq.model.ActionUserInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.DensityUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的圈子/个人动态
 */
public class SpaceActivity extends BaseImageActivity {
    @Bind(R.id.appBarLayout)
    RelativeLayout appBarLayout;
    @Bind(R.id.action_add)
    RelativeLayout actionAdd;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.action_back)
    RelativeLayout actionBack;
    @Bind(R.id.listView01)
    XRecyclerView mListView;
    EaseImageView headImage;

    TextView nameText;
    TextView wechatText;
    private ImageView spaceBgImage, spaceBgBlurImage;
    private FriendActionAdapter dynamicAdapter;
    @Bind(R.id.appBarLayoutMain)
    RelativeLayout appBarLayoutMain;

    /**
     * Request code 16 marks the result coming back from CreateActionActivity, so onActivityResult
     * can tell it apart from other results.
     */
    private final int requestCode = 0x10;
    /**
     * Scroll distance, in pixels, over which the top bar fades in; it is set in initListView.
     */
    private int headerHeight = 0;
    /**
     * Row to scroll to on open, taken from the "position" extra; -1 means no row was requested.
     */
    private int visiblePosition = -1;

    private String account;
    /**
     * One-based page counter that the refresh and load-more callbacks share; onCancel rolls it
     * back when a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Id of the newest post seen in circle mode, sent as dynamic_id; it starts at -1 and
     * SpaceRefresh events set it to 0.
     */
    private int dynamicId = -1;
    private String backgroundPath;
    private LoadingDialog loadingDialog;

    private ActionUserInfoBean userInfoBean;
    /**
     * Cache key prefix; initData appends the account, so account "abc" gives the key
     * "spaceAccount:abc".
     */
    private String spaceKey = "spaceAccount:";
    /**
     * Rows shown by the adapter; the code changes this list in place and then notifies the adapter
     * rather than replacing it.
     */
    List<ActionUserInfoBean.MineDynInfoBean> dynamicList = new ArrayList<>();

    /**
     * Lets bindUserInfo fill the header only once, on the first response or cache hit.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_space;
    }

    /**
     * Registers for EventBus messages; onDestroy unregisters, so each registration is paired with
     * one removal.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the list, its header and its loading callbacks, then fills the first screen. In
     * circle mode it shows cached data first and then reloads. In any other mode, or on a cache
     * miss, it shows nothing until the refresh finishes.
     */
    private void initListView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setRefreshProgressStyle(28);
        MyLoadingMoreFooter footView = new MyLoadingMoreFooter(activity);
        mListView.setFootView(footView);
        mListView.setLoadingMoreProgressStyle(28);
        mListView.setArrowImageView(R.drawable.iconfont_downgrey);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.diver_color_in));
        mListView.addItemDecoration(itemDecoration);

        // The header is inflated against the content view for layout params but not attached to
        // it; it becomes the list's first row through addHeaderView.
        View topView = LayoutInflater.from(this).inflate(R.layout.action_header, (ViewGroup) findViewById(android.R.id.content), false);
        headImage = (EaseImageView) topView.findViewById(R.id.action_top_head);
        spaceBgImage = (ImageView) topView.findViewById(R.id.spaceBg);
        spaceBgBlurImage = (ImageView) topView.findViewById(R.id.spaceBgBlur);
        nameText = (TextView) topView.findViewById(R.id.action_top_name);
        wechatText = (TextView) topView.findViewById(R.id.action_top_wechat);

        mListView.addHeaderView(topView);

        // Uses integer division before the dp conversion: a screen width of 1080 gives 1080/17 =
        // 63, times 10 = 630, which is then converted from dp to px.
        headerHeight = DensityUtil.dip2px(activity, (AppUtils2.getScreenWidth() / 17) * 10);

        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // A pull-to-refresh starts again at page 1 in replace mode, and turns load-more back
            // on because an earlier short page may have turned it off.
            @Override
            public void onRefresh() {
                pageNumber = 1;
                mListView.setLoadingMoreEnabled(true);
                loadPage(pageNumber, 0);
            }

            // Advances the page before the request; if the request fails, onCancel steps it back.
            @Override
            public void onLoadMore() {
                pageNumber++;
                loadPage(pageNumber, 1);
            }
        });

        // Tapping the empty view retries page 1 in replace mode.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                loadPage(pageNumber, 0);
            }
        });
        mListView.setEmptyView(emptyView);

        // The adapter must exist before initListeners attaches its click listeners, which is why
        // initListeners calls this method first.
        dynamicAdapter = new FriendActionAdapter(this, dynamicList);

        // The mode is chosen from the title text that initData set before this method runs.
        if (title.getText().equals("我的圈子")) {
            // Reads the cache on a worker thread and moves back to the UI thread before touching
            // any views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Object o = UserDbHelper.getInstance(activity).getAsObject(spaceKey);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a cache miss or a value of the wrong type, the view jumps to the
                            // requested row if there is one and then starts a refresh through the
                            // loading listener.
                            if (o == null || !(o instanceof ActionUserInfoBean)) {
                                if (visiblePosition != -1) {
                                    linearLayoutManager.scrollToPositionWithOffset(visiblePosition, -200);
                                }
                                mListView.refresh();
                                return;
                            }
                            ActionUserInfoBean userInfoBean = (ActionUserInfoBean) o;
                            bindUserInfo(userInfoBean);
                            // The saved first-row position and pixel offset come from
                            // saveScrollPosition and are used only when no row was requested in
                            // the extras.
                            int position = PreferenceUtils.getInt(activity, ":position");
                            int top = PreferenceUtils.getInt(activity, ":top");
                            dynamicList.clear();
                            // The first cached post is treated as the newest one, and its id
                            // becomes dynamic_id for the next request.
                            if (userInfoBean.getMineDynInfo().size() != 0) {
                                dynamicId = userInfoBean.getMineDynInfo().get(0).getId();
                            }
                            dynamicList.addAll(userInfoBean.getMineDynInfo());
                            // Infers pages from the cached count: 23 rows gives 23/10 = 2, and the
                            // remainder 3 makes it 3 pages and marks the end reached, because a
                            // partial last page means nothing is left to load.
                            pageNumber = dynamicList.size() / 10;
                            if (dynamicList.size() % 10 != 0) {
                                pageNumber = pageNumber + 1;
                                mListView.setNoMore(true);
                            }
                            if (visiblePosition != -1) {
                                linearLayoutManager.scrollToPositionWithOffset(visiblePosition, -200);
                            } else {
                                linearLayoutManager.scrollToPositionWithOffset(position, top);
                            }
                            setupAdapter();
                            // After the cached rows are shown, page 1 is fetched in replace mode
                            // so the server data takes their place.
                            pageNumber = 1;
                            loadPage(pageNumber, 0);
                        }
                    });
                }
            }).start();
        } else {
            if (visiblePosition != -1) {
                linearLayoutManager.scrollToPositionWithOffset(visiblePosition, -200);
            }
            mListView.refresh();
        }

    }

    @Override
    protected void initData() {
        // Runs before the bundle is read, because the top bar height depends only on the platform
        // version.
        setupStatusBar();
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the scroll offset before finishing so that the next circle screen can
                // restore it.
                saveScrollPosition();
                finish();
            }
        });

        Bundle extras = SpaceActivity.this.getIntent().getBundleExtra("data");
        if (extras != null) {
            visiblePosition = extras.getInt("position", -1);
        }
        Logger.logError("visiblePosition = " + visiblePosition);

        account = extras.getString("account");
        // The account is appended to the prefix here, which makes each account's cache key
        // separate.
        spaceKey += account;
        String spaceTitle = extras.getString("title", "我的圈子");
        title.setText(spaceTitle);

        // Only the logged-in user's own page shows the add button, which opens the post editor and
        // expects a result with the request code.
        if (EMClient.getInstance().getCurrentUser().equals(account)) {
            actionAdd.setVisibility(View.VISIBLE);
            actionAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CreateActionActivity.class);
                    startActivityForResult(intent, requestCode);
                }
            });
        } else {
            actionAdd.setVisibility(View.GONE);
        }

        initListeners();
    }

    private void initListeners() {
        // The progress dialog shown here is dismissed either when setupAdapter first attaches the
        // adapter or when a load fails.
        showProgressDialog("");
        initListView();

        // In circle mode, tapping the avatar opens this screen again for the same account with the
        // "我的动态" title; in any other mode it opens that account's user card.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.getText().equals("我的圈子")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", account);
                    bundle.putString("title", "我的动态");
                    navigateTo(SpaceActivity.class, bundle);
                } else {
                    EaseUser easeUser = new EaseUser(account);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            }
        });

        // Tapping the title scrolls back to the first row, which is the header.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.smoothScrollToPosition(0);
            }
        });

        // Only the owner can change the background: the picker crops the image into a temporary
        // URI, and the result comes back in takeSuccess.
        spaceBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.equals(getAccount())) {
                    IconSelectPopup popup = new IconSelectPopup(SpaceActivity.this, new IconSelectPopup.OnIconSelectListener() {
                        @Override
                        public void onCamera() {
                            getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAlbum() {
                            getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
                        }
                    });
                    popup.showAt(R.id.activity_my_space);
                }
            }
        });

        // In circle mode, tapping a post author's avatar opens that author's feed, titled "我的动态"
        // for the current user or with the author's name otherwise; in any other mode it opens the
        // card of the account this screen shows.
        dynamicAdapter.setOnHeadClickListener(new FriendActionAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(ActionUserInfoBean.MineDynInfoBean bean) {
                if (title.getText().equals("我的圈子")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", bean.getAccount());
                    if (bean.getAccount().equals(getAccount())) {
                        bundle.putString("title", "我的动态");
                    } else {
                        bundle.putString("title", bean.getName() + "的动态");
                    }
                    navigateTo(SpaceActivity.class, bundle);
                } else {
                    EaseUser easeUser = new EaseUser(account);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            }
        });

        dynamicAdapter.setOnItemClickListener(new FriendActionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ActionUserInfoBean.MineDynInfoBean bean) {
                openActionDetail(bean);
            }
        });

        dynamicAdapter.setOnContentClickListener(new FriendActionAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(ActionUserInfoBean.MineDynInfoBean bean) {
                openActionDetail(bean);
            }
        });

        // Routes a shared post by its type code to the matching detail screen, each with its own
        // extra key for the target id. Type 10 opens the post details with isDetail true and
        // listens for changes there. Type codes with no case, such as 11, do nothing.
        dynamicAdapter.setOnShareGridClickListener(new FriendActionAdapter.OnShareGridClickListener() {
            @Override
            public void onShareGridClick(int position, ActionUserInfoBean.MineDynInfoBean bean) {
                Intent intent = new Intent(activity, NewActDetailActivity.class);
                switch (bean.getType()) {
                    case 0:
                        intent.setClass(activity, NewActDetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", bean.getActId());
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(activity, NormalGongGaoDetailActivity.class);
                        intent.putExtra("gg_id", bean.getActId());
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(activity, UnionDetailH5Activity.class);
                        intent.putExtra("union_id_sq", bean.getActId());
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(activity, ZixunDetailH5Activity.class);
                        intent.putExtra("det_id", bean.getActId());
                        intent.putExtra("lt_type", 0);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(activity, ForumDetailH5Activity.class);
                        intent.putExtra("det_id", bean.getActId());
                        intent.putExtra("lt_type", 1);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(activity, SqDynamicDetailH5Activity.class);
                        intent.putExtra("det_id", bean.getActId());
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        break;
                    case 6:
                        intent.setClass(activity, SqShareDetailsActivity.class);
                        intent.putExtra("det_id", bean.getActId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 7://服务帖子
                        intent.setClass(activity, ActServiceH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", bean.getActId());
                        startActivity(intent);
                        break;
                    case 8:
                        intent.setClass(activity, NewCoopDetailH5Activity.class);
                        intent.putExtra("ACTIVITY_ID", bean.getActId());
                        startActivity(intent);
                        break;
                    case 9:
                        intent.setClass(activity, NewActDetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", bean.getActId());
                        startActivity(intent);
                        break;
                    case 10:
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "" + bean.getType());
                        bundle.putString("actId", "" + bean.getActId());
                        bundle.putString("id", "" + bean.getId());
                        bundle.putBoolean("isDetail", true);
                        navigateTo(HxActionDetailsActivity.class, bundle);
                        listenDetailChanges();
                        break;
                    case 12:
                        intent.setClass(activity, VoteDetailH5Activity.class);
                        intent.putExtra("det_id", bean.getActId());
                        startActivity(intent);
                        break;
                    case 13:
                        intent.setClass(activity, GoodsH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", bean.getActId());
                        startActivity(intent);
                        break;
                }
            }
        });

        dynamicAdapter.setOnGridItemClickListener(new FriendActionAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position, ActionUserInfoBean.MineDynInfoBean bean) {
                // imgfile holds a comma-separated list of image paths, so tapping index 1 of
                // "a.jpg,b.jpg" opens the viewer on b.jpg.
                ImageActivity.startAtPosition(activity, position, bean.getImgfile().split(","));
            }
        });
    }

    /**
     * Shows the compressed image at once and then uploads it; the image on screen does not depend
     * on whether the upload succeeds.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        backgroundPath = result.getImage().getCompressPath();
        Glide.with(activity).load(backgroundPath).into(spaceBgImage);

        uploadBackground();
    }

    /**
     * Puts a shared static callback on HxActionDetailsActivity only when none is set, so a
     * callback already in place stays. Type 0 writes the value to the matching post's zan field
     * and type 1 writes it to its comment count. The match stops at the first post with the target
     * id. The updated list is cached and redrawn.
     */
    private void listenDetailChanges() {
        if (HxActionDetailsActivity.dynamicListener == null) {
            HxActionDetailsActivity.setDynamicListener(new OnValueSelectListener() {
                @Override
                public void onValueSelected(int type, int targetId, int value) {
                    if (type == 0) {
                        for (ActionUserInfoBean.MineDynInfoBean info : dynamicList) {
                            if (info.getId() == targetId) {
                                info.setZan(value);
                                break;
                            }
                        }
                        if (userInfoBean != null) {
                            userInfoBean.setMineDynInfo(dynamicList);
                            UserDbHelper.getInstance(activity)
                                    .put(spaceKey, userInfoBean, 3600);
                        }
                    } else if (type == 1) {
                        for (ActionUserInfoBean.MineDynInfoBean info : dynamicList) {
                            if (info.getId() == targetId) {
                                info.setCommentcount(value);
                                break;
                            }
                        }
                        if (userInfoBean != null) {
                            userInfoBean.setMineDynInfo(dynamicList);
                            UserDbHelper.getInstance(activity)
                                    .put(spaceKey, userInfoBean, 3600);
                        }
                        UserDbHelper.getInstance(activity)
                                .put(spaceKey, userInfoBean, 3600);
                    }
                    if (dynamicAdapter != null) dynamicAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Estimates the pixels scrolled by assuming that every row above has the height of the first
     * visible one: position 2, height 300 and top -120 give 600 + 120 = 720.
     */
    public int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleItemView.getHeight();//item高度
        int itemTop = firstVisibleItemView.getTop();//item距离顶部高度
        return position * itemHeight - itemTop;
    }

    /**
     * Opens the post details with isDetail false and listens for like and comment changes made
     * there.
     */
    private void openActionDetail(ActionUserInfoBean.MineDynInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "" + bean.getType());
        bundle.putString("actId", "" + bean.getActId());
        bundle.putString("id", "" + bean.getId());
        bundle.putBoolean("isDetail", false);
        navigateTo(HxActionDetailsActivity.class, bundle);
        listenDetailChanges();
    }

    /**
     * Fetches one page of 10 posts. A mode of 0 replaces the list (refresh) and any other mode
     * appends to it (load more). Circle mode sends the newest known id as dynamic_id with type 1.
     * Single-account mode sends the viewer's account as user_id with type 2.
     */
    private void loadPage(final int page, final int mode) {
        String jsonData;
        if (title.getText().equals("我的圈子")) {
            jsonData = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", 10)
                    .putIfValid("id", 0)
                    .putIfValid("dynamic_id", dynamicId)
                    .putIfValid("type", 1)
            );
        } else {
            jsonData = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("user_id", getAccount())
                    .putIfValid("page", page)
                    .putIfValid("pagesize", 10)
                    .putIfValid("id", 0)
                    .putIfValid("type", 2)
            );
        }

        postJson(ApiUrls.SPACE_DYNAMICS, jsonData, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The refresh or load-more indicator is stopped first so that it ends even if
                // parsing fails.
                if (mode == 0) {
                    mListView.refreshComplete();
                } else {
                    mListView.loadMoreComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    // Only a status of "1" changes any data; any other status leaves the list as
                    // it is but still reaches setupAdapter.
                    if (status.equals("1")) {
                        userInfoBean = new Gson().fromJson(result, ActionUserInfoBean.class);

                        bindUserInfo(userInfoBean);

                        if (userInfoBean != null) {
                            List<ActionUserInfoBean.MineDynInfoBean> data = userInfoBean.getMineDynInfo();

                            // A replace-mode page with rows, in circle mode, records its first id
                            // as the newest, posts SpaceUpdate with that id and caches the whole
                            // response.
                            if (mode == 0 && data != null && data.size() > 0) {
                                if (title.getText().equals("我的圈子")) {
                                    dynamicId = data.get(0).getId();
                                    EventBus.getDefault().post(new MessageEvent("SpaceUpdate", data.get(0).getId(), -1));
                                    UserDbHelper.getInstance(activity)
                                            .put(spaceKey, userInfoBean, 3600);
                                    // When the response has isup set to 0, the method returns
                                    // before clearing, so the rows already shown stay and
                                    // setupAdapter is not called.
                                    if (jsonObject.has("isup") && jsonObject.optInt("isup", 0) == 0) {
                                        return;
                                    }
                                }
                                dynamicList.clear();
                            }

                            if (data != null) {
                                dynamicList.addAll(data);

                                // A page with fewer than 10 rows is taken to be the last one,
                                // which stops further load-more calls.
                                if (data.size() < 10) {
                                    mListView.setNoMore(true);
                                }

                                if (title.getText().equals("我的圈子") && activity != null) {
                                    // Appended pages in circle mode are also added to the cached
                                    // bean, which keeps the cache as long as the visible list.
                                    if (mode != 0 && data.size() > 0) {
                                        Object o = UserDbHelper.getInstance(activity)
                                                .getAsObject(spaceKey);
                                        if (o != null) {
                                            ActionUserInfoBean u = (ActionUserInfoBean) o;
                                            u.getMineDynInfo().addAll(data);
                                            UserDbHelper.getInstance(activity)
                                                    .put(spaceKey, u, 3600);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    setupAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Steps the page counter back only if it still equals the failed page; a refresh that
            // has reset it to 1 in the meantime is left alone. A failed page 3 sets it to 2, so
            // the next load-more asks for page 3 again.
            @Override
            public void onCancel(String error) {
                if (mode == 0) {
                    mListView.refreshComplete();
                } else {
                    mListView.loadMoreComplete();
                    if (pageNumber == page) {
                        pageNumber = page - 1;
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only the first call fills the header and shows the list; later responses do not redraw it. A
     * background file is loaded only when it is non-empty and contains "http", and the default
     * drawable is shown otherwise.
     */
    private void bindUserInfo(ActionUserInfoBean bean) {
        if (firstLoad) {
            firstLoad = false;
            mListView.setVisibility(View.VISIBLE);
            if (bean.getUserInfo() != null) {
                Glide.with(getBaseContext()).load(bean.getUserInfo().getFacefile()).into(headImage);
                nameText.setText(bean.getUserInfo().getName());
                wechatText.setText(bean.getUserInfo().getWechat());

                if (!TextUtils.isEmpty(bean.getUserInfo().getBackgroundfile()) && bean.getUserInfo().getBackgroundfile().contains("http")) {
                    Glide.with(activity).load(bean.getUserInfo().getBackgroundfile())
                            .placeholder(R.drawable.placeholder_gray)
                            .error(R.drawable.back_sq)
                            .into(spaceBgImage);
                } else {
                    Glide.with(activity).load(R.drawable.back_sq)
                            .placeholder(R.drawable.placeholder_gray)
                            .error(R.drawable.back_sq)
                            .into(spaceBgImage);
                }
            }
        }
    }

    /**
     * From KitKat onward the status bar is translucent and the content draws beneath it, so the
     * bar is made 50dp plus the status bar height to keep its contents below it.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            mlp.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            appBarLayoutMain.setLayoutParams(mlp);
        } else {
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            mlp.height = AppUtils2.dpToPx(50);
            appBarLayoutMain.setLayoutParams(mlp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after a new post is created, and also after any successful result that carries
        // the ShareRefresh extra.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            refreshList();
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("ShareRefresh")) {
            refreshList();
        }
    }

    /**
     * Guards against the list being unbound before a late result or event arrives.
     */
    private void refreshList() {
        if (mListView != null)
            mListView.refresh();
    }

    /**
     * Sends the chosen background as a multipart form with account, type "1" and the image under
     * the part name "fileName". A loading dialog is shown while it runs, and a success or failure
     * toast follows.
     */
    private void uploadBackground() {
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("type", "1");
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/png");

        FileOutputStream fos = null;
        try {
            File image = new File(backgroundPath);
            if (image != null) {
                bodyBuilder.addFormDataPart("fileName", "qz_bg.jpg", RequestBody.create(mediaType, image));
            }
        } catch (Exception ex) {

        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        okhttp3.MultipartBody requestBody = bodyBuilder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_SPACE_BACKGROUND)
                .post(requestBody)
                .build();
        // Creates the dialog once and reuses it for later uploads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }

        okhttp3.OkHttpClient mOkHttpClient = new okhttp3.OkHttpClient();
        final Call call = mOkHttpClient.newCall(request);
        // OkHttp delivers enqueue callbacks off the main thread, which is why the toasts are
        // posted back with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                loadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastCentered(activity, "背景更换失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String sub = response.body().string();
                    JSONObject jsonObject = new JSONObject(sub);
                    loadingDialog.dismiss();
                    if (jsonObject.optString("status", "0").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "背景更换成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "背景更换失败");
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The first call dismisses the progress dialog, attaches the adapter and adds the scroll
     * listener that fades the top bar as the list scrolls. Later calls only redraw the rows.
     */
    private void setupAdapter() {
        if (mListView != null) {
            if (mListView.getAdapter() == null) {
                dismissProgressDialog();
                mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int scrollDistance = getScrollDistance();
                        // Alpha grows with the scroll distance: scrolling 315px with a
                        // headerHeight of 630 gives 0.5.
                        float scale = (float) scrollDistance / headerHeight;
                        appBarLayout.setAlpha(scale);
                    }
                });
                mListView.setAdapter(dynamicAdapter);
            } else {
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the scroll position is saved even on a hardware back press.
        saveScrollPosition();
    }

    /**
     * Saves the layout position of the first attached child and its pixel top. This happens only
     * in circle mode, and initListView later restores the position from the cache path.
     */
    private void saveScrollPosition() {
        if (title != null && "我的圈子".equals(title.getText()) && mListView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                int itemTop = topView.getTop();
                int position = layoutManager.getPosition(topView);
                PreferenceUtils.putInt(activity, ":position", position);
                PreferenceUtils.putInt(activity, ":top", itemTop);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static callback so that the details screen stops calling into this
        // activity and its list after it is destroyed.
        HxActionDetailsActivity.setDynamicListener((OnValueSelectListener) null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A message starting with SpaceRefresh sets dynamicId to 0, so the next circle request sends 0
     * instead of the last newest id, and then reloads the list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message.startsWith("SpaceRefresh")) {
            dynamicId = 0;
            refreshList();
        }
    }
}
