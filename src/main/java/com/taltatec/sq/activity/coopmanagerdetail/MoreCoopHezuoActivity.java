/*
 * Lists the members of the association whose asson_id arrives in the intent. Every request posts
 * to COOP_MANAGER_LIST with type 2 and a pagesize of 10. All three request paths share coopBean,
 * which holds the last parsed response, and page, the last page asked for. initData starts the
 * first load and then enables pull-to-refresh and load-more. A refresh resets to page 1 and
 * replaces the items. Load-more asks for the next page and appends its items.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.coopmanager.CoopManagerCoopHeZuoAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CoopManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * Same screen as the activity-service list, but it requests type 2 and reads getMemberlist(). The
 * first load or a refresh creates the adapter; load-more only updates it.
 */
public class MoreCoopHezuoActivity extends BaseActivity {
    /**
     * Clicking this view closes the screen.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.activity_more_act_service)
    LinearLayout activityMoreActService;
    /**
     * Read once in initData and sent unchanged with every request.
     */
    private String assonId;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;//刷新

    /**
     * Each response overwrites this. showList reads its member list, so it must be set before
     * showList runs.
     */
    private CoopManagerBean coopBean;
    /**
     * Stays null until a non-empty first load or refresh calls showList. Load-more does not append
     * while it is null.
     */
    private CoopManagerCoopHeZuoAdapter adapter;

    /**
     * Number of the last page requested, starting at 1. For example, after the first load, two
     * load-mores ask for pages 2 and 3. If page 3 comes back empty, page returns to 2, and the
     * next load-more asks for 3 again.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    protected void initView() {
        tvTitle.setText("更多");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_act_service;
    }

    @Override
    protected void initData() {
        // Read before loadList, because the first request already includes it.
        assonId = getIntent().getStringExtra("asson_id");
        loadList();
        // Refresh and load-more are enabled only after the first request has been posted.
        bindListeners();

    }

    /**
     * If the first response has no members, a later refresh creates the adapter; load-more
     * responses before that are not shown.
     */
    private void loadList() {
        // These parameters match refreshList and loadMoreList except for the page value.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                if (coopBean != null &&
                        coopBean.getMemberlist() != null &&
                        coopBean.getMemberlist().size() > 0) {
                    //有数据
                    showList();
                } else {
                    // An empty or unparsable first page shows the no-data image and leaves the
                    // adapter null.
                    lvShow.setVisibility(View.GONE);
                    ivNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String msg) {
            }
        });
    }

    /**
     * Shows the list with a new adapter over coopBean's members.
     */
    private void showList() {
        lvShow.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        // Each call builds a new adapter over the list object from the current coopBean.
        adapter = new CoopManagerCoopHeZuoAdapter(MoreCoopHezuoActivity.this,
                coopBean.getMemberlist());
        lvShow.setAdapter(adapter);
    }

    private void parseBean(String jsonData) {
        coopBean = new Gson().fromJson(jsonData, CoopManagerBean.class);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Without this, pulling up never triggers onRefreshLoadMore.
        refresh.setLoadMore(true);//开启加载更多
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新事件
                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多事件
                loadMoreList();
            }
        });
    }

    private void refreshList() {
        // Set before the parameters are built so this request asks for page 1. It also restarts
        // load-more numbering, so the next load-more asks for page 2.
        page = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                // Called before the data check, so the indicator stops on empty responses too.
                refresh.finishRefresh();
                // An empty first page keeps the current items.
                if (coopBean != null &&
                        coopBean.getMemberlist() != null &&
                        coopBean.getMemberlist().size() > 0) {
                    //刷新数据
                    if (adapter == null) {
                        showList();
                    } else {
                        adapter.replaceItems(coopBean.getMemberlist());
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefresh();
            }
        });
    }

    private void loadMoreList() {
        // Incremented before the parameters are built, so the request asks for the page after the
        // last one.
        page++;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                // Stops the load-more indicator whether or not the page has data.
                refresh.finishRefreshLoadMore();
                if (coopBean != null &&
                        coopBean.getMemberlist() != null &&
                        coopBean.getMemberlist().size() > 0) {
                    //有数据
                    if (adapter != null) {
                        // When the adapter is still null, these members are dropped and page keeps
                        // its advanced value.
                        adapter.appendItems(coopBean.getMemberlist());
                    }
                } else {
                    // An empty page steps the counter back, so the next load-more asks for
                    // the same page again.
                    page--;
                }
            }

            @Override
            public void onCancel(String msg) {
                // A cancelled load-more also steps the counter back.
                page--;
                // page stays stepped back.
                refresh.finishRefreshLoadMore();
            }
        });
    }

}
