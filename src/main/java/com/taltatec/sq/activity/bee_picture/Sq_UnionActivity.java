/*
 * Shows a union center screen that posts the account, union id, type and paging values to the
 * union center URL and renders the response. The parsed page-1 response, centerBean, is the shared
 * state: it decides whether the notice block (llOne) or the no-notice block (llTwo) is shown, and
 * it feeds both list tabs, "published" (getUnionlegue) and "joined" (getUnionlist). Listeners are
 * attached only after the first confirmed response, so refresh, load-more, the buttons and the
 * tabs do nothing before then. Pull-down refresh replaces the current list, while pull-up
 * load-more appends the next page to the checked tab's adapter. An "update_union" EventBus message
 * repeats the full load; registration in initData is paired with unregistration in onDestroy.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.squnion.PublishUnionGonggaoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionChatListActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionGongGaoActivity;
import com.taltatec.sq.adapter.squnion.UnionMeJoinAdapter;
import com.taltatec.sq.adapter.squnion.UnionMePublishAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UnionCenterBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.lzy.widget.HexagonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sq_UnionActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_chat)
    ImageView ivChat;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.rb_me_publish)
    RadioButton rbMePublish;
    @Bind(R.id.rb_me_joined)
    RadioButton rbMeJoined;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.activity_sq_union)
    LinearLayout activitySqUnion;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_gg_time)
    TextView tvGgTime;
    @Bind(R.id.btn_add_gonggao)
    Button btnAddGonggao;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    /**
     * Replaced in initData by the "asson_id" extra, which is null when the extra is absent. The
     * value is passed on to every screen opened from here.
     */
    private String assonId = "";//联盟id
    /**
     * This holds the last page-1 response and is replaced by loadUnionData, and by refreshData
     * only when the result is non-empty. Tab switches, the notice click and both adapter setups
     * read from it, while loadMore never changes it.
     */
    private UnionCenterBean centerBean;
    /**
     * This holds only the latest appended page; nothing reads it outside the load-more callback.
     */
    private UnionCenterBean loadMoreBean;

    /**
     * No method here reassigns this field, so every request sends type 0.
     */
    private int type = 0;//获取数据类型
    private UnionMePublishAdapter publishAdapter;
    private UnionMeJoinAdapter joinAdapter;

    /**
     * loadUnionData and refreshData reset this to 1, and loadMore increments it before posting, so
     * the first load-more asks for page 2, then 3, and so on. A cancelled load-more keeps the
     * increment, so the next attempt asks for the following page.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private UnionCenterBean.UnionnoticeBean notice;

    /**
     * A value of 1 lets the add-notice button open the publish screen; any other value shows a
     * no-permission toast. The value is also forwarded to the chat list.
     */
    private int authority = 0;

    private int isVip = 0;

    public String getAssonId() {
        return assonId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_union_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("联盟中心");
    }

    @Override
    protected void initData() {
        // The extras are read before loadUnionData because the request body takes its asson_id
        // from assonId.
        EventBus.getDefault().register(this);
        assonId = getIntent().getStringExtra("asson_id");
        authority = getIntent().getIntExtra(ApiUrls.KEY_AUTHORITY, 0);
        isVip = getIntent().getIntExtra("is_vip", 0);
        loadUnionData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in initData, so the bus stops delivering
        // events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadUnionData and its view work can start directly. Only
     * the exact text update_union triggers a reload; any other message is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.taltatec.sq.utils.MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        if (event.message.equals("update_union")) {
            loadUnionData();
        }
    }

    /**
     * 加载联盟数据
     */
    private void loadUnionData() {
        // Resetting the page here means a later load-more continues from page 2 of the freshly
        // loaded data.
        currentPage = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.UNION_CENTER_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseCenterData(result);
                // initListeners checks the published tab and rebuilds its list from the new
                // centerBean. As a result, every full reload, including one triggered by an event,
                // returns the screen to the published tab with only page 1 showing.
                initListeners();
                //公告布局是否显示
                if (centerBean != null && centerBean.getUnionnotice() != null) {
                    llOne.setVisibility(View.VISIBLE);
                    llTwo.setVisibility(View.GONE);
                    showNotice();

                } else {
                    llOne.setVisibility(View.GONE);
                    llTwo.setVisibility(View.VISIBLE);
                    initListeners();
                }
            }

            // A cancelled first load changes nothing: no listeners are attached and the visibility
            // of the blocks stays as defined in the layout.
            @Override
            public void onCancel(String result) {

            }
        });


    }

    /**
     * 展示联盟公告
     */
    private void showNotice() {
        // Callers only reach this when centerBean and its notice are non-null. Glide shows
        // default_icon if the logo fails to load and caches with DiskCacheStrategy.ALL.
        notice = centerBean.getUnionnotice();
        com.bumptech.glide.Glide.with(this).load(notice.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        tvName.setText(notice.getTitle());
        tvSqName.setText(notice.getName());
        tvContent.setText(notice.getDetail());
        tvGgTime.setText(notice.getBuildTime());

    }

    private void parseCenterData(String result) {
        // The whole bean is replaced, so lists, notice and anything else in the previous response
        // are dropped.
        centerBean = new Gson().fromJson(result, UnionCenterBean.class);
    }

    private void initListeners() {
        //刷新与加载更多
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });

        //发布联盟公告
        btnAddGonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authority == 1) {
                    openPublishActivity();
                }else{
                    Toast.makeText(Sq_UnionActivity.this,"您没有发布权限",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //联盟公告
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sq_UnionActivity.this, UnionGongGaoActivity.class);
                // The whole centerBean travels in the Intent, which compiles only because
                // UnionCenterBean is Serializable or Parcelable.
                intent.putExtra("detail_bean", centerBean);
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });

        //联盟聊天
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sq_UnionActivity.this, UnionChatListActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra(ApiUrls.KEY_AUTHORITY,authority);
                startActivity(intent);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each switch builds a new adapter from centerBean, so items appended by load-more
                // are lost. For example, page 1 with 10 items plus one load-more shows 20 rows;
                // switching tabs and back shows 10 again.
                switch (checkedId){
                    case R.id.rb_me_publish://我发布的联盟
                        if(centerBean != null && centerBean.getUnionlegue() !=null && centerBean.getUnionlegue().size()>0){
                            ivNothing.setVisibility(View.GONE);
                            lvMain.setVisibility(View.VISIBLE);
                            setupPublishAdapter();
                        }else {
                            ivNothing.setVisibility(View.VISIBLE);
                            lvMain.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_me_joined://我加入的联盟
                        if(centerBean != null && centerBean.getUnionlist() !=null && centerBean.getUnionlist().size()>0){
                            ivNothing.setVisibility(View.GONE);
                            lvMain.setVisibility(View.VISIBLE);
                            setupJoinAdapter();
                        }else {
                            ivNothing.setVisibility(View.VISIBLE);
                            lvMain.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        // RadioGroup.check does not fire the listener when the id is already checked, as on a
        // reload, so the block below sets up the published list explicitly.
        rgMain.check(R.id.rb_me_publish);
        if(centerBean !=null && centerBean.getUnionlegue() !=null && centerBean.getUnionlegue().size()>0){
            ivNothing.setVisibility(View.GONE);
            lvMain.setVisibility(View.VISIBLE);
            setupPublishAdapter();
        }else {
            ivNothing.setVisibility(View.VISIBLE);
            lvMain.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is incremented before the request, so the params below already carry the next
        // page number.
        currentPage ++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.UNION_CENTER_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refreshLayout != null) {
                    // The load-more spinner is stopped on both confirm and cancel so the gesture
                    // can be used again; the null check covers callbacks that arrive after unbind.
                    refreshLayout.finishRefreshLoadMore();
                }
                // An empty body gives a null loadMoreBean, and nothing is appended.
                if (!TextUtils.isEmpty(result)) {
                    loadMoreBean = new Gson().fromJson(result, UnionCenterBean.class);
                } else {
                    loadMoreBean = null;
                }

                // New items go to the adapter of the checked tab. If that tab never built an
                // adapter, for example because its first page was empty, the null check drops the
                // page.
                if (rbMePublish.isChecked()) {
                    if (loadMoreBean != null && loadMoreBean.getUnionlegue() !=null && loadMoreBean.getUnionlegue().size() > 0) {
                        if (publishAdapter != null) {
                            publishAdapter.appendItems(loadMoreBean.getUnionlegue());
                        }
                    }
                } else {
                    if (loadMoreBean != null && loadMoreBean.getUnionlist() != null && loadMoreBean.getUnionlist().size() > 0) {
                        if (joinAdapter != null) {
                            joinAdapter.appendItems(loadMoreBean.getUnionlist());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * 刷新，重新获取数据
     */
    private void refreshData() {
        // Only the currentPage reset is shared with loadUnionData; listeners and the notice block
        // are not touched here.
        currentPage = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.UNION_CENTER_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // On an empty result centerBean keeps its previous value, so the checked tab is
                // redrawn from the old data.
                if (!TextUtils.isEmpty(result)) {
                    parseCenterData(result);
                }
                if (rbMePublish.isChecked()) {//我发布的联盟列表
                    // If the refreshed list is empty, the visibility and the adapter stay as they
                    // were, so earlier rows remain on screen.
                    if (centerBean != null && centerBean.getUnionlegue() !=null && centerBean.getUnionlegue().size() > 0) {
                        ivNothing.setVisibility(View.GONE);
                        lvMain.setVisibility(View.VISIBLE);
                        if (publishAdapter != null) {
                            // Reusing the existing adapter keeps the ListView bound to it, whereas
                            // setupPublishAdapter creates and sets a new one.
                            publishAdapter.replaceItems(centerBean.getUnionlegue());
                        } else {
                            setupPublishAdapter();
                        }
                    }
                } else {
                    if (centerBean != null && centerBean.getUnionlist() !=null && centerBean.getUnionlist().size() > 0) {
                        ivNothing.setVisibility(View.GONE);
                        lvMain.setVisibility(View.VISIBLE);
                        if (joinAdapter != null) {
                            joinAdapter.replaceItems(centerBean.getUnionlist());
                        } else {
                            setupJoinAdapter();
                        }
                    }
                }


            }

            @Override
            public void onCancel(String result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void openPublishActivity() {
        Intent intent = new Intent(this, PublishUnionGonggaoActivity.class);
        intent.putExtra("asson_id", assonId);
        startActivity(intent);
    }

    /**
     * Callers check centerBean and the list before calling. Each call creates a fresh adapter over
     * the current centerBean list.
     */
    private void setupJoinAdapter() {
        joinAdapter = new UnionMeJoinAdapter(this, centerBean.getUnionlist());
        lvMain.setAdapter(joinAdapter);
    }

    private void setupPublishAdapter() {
        publishAdapter = new UnionMePublishAdapter(this, centerBean.getUnionlegue());
        lvMain.setAdapter(publishAdapter);
    }
}
