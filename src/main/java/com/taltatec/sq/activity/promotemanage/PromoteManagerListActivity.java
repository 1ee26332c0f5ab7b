/*
 * Shows a paged list of promotions for one account and asson_id, with pull-to-refresh and
 * load-more. initData reads the id, requests page 1 and then registers the refresh listener. A
 * page-1 response replaces bean and rebuilds the adapter, while later pages are appended to the
 * existing adapter. Both paths share page: loadFirstPage resets it to 1, and loadMore advances it
 * before sending and rolls it back on failure. Each request posts user_id, asson_id, page and
 * pagesize as JSON to the same list endpoint.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.market.MarketPublishActivity;
import com.taltatec.sq.adapter.promoteadapter.PromoteGoodsAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newpromotebean.PromoteManagerListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.SpaceItemDecoration;

/* 促销管理列表 */
public class PromoteManagerListActivity extends BaseActivity
{

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    TextView tvPublish;
    @Bind(R.id.rv_promote_list)
    RecyclerView rvPromoteList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Taken from the "asson_id" intent extra in initData. getStringExtra returns null when that
     * extra is absent, replacing this empty default.
     */
    private String assonId = "";
    /**
     * Page number sent in the next request; it starts at 1 and every full reload resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Last parsed first-page response; setupRecyclerView reads its list, so it must be non-null
     * with items before that call.
     */
    private PromoteManagerListBean bean;
    /**
     * Stays null until a first page with items arrives. loadMore appends only once it exists, and
     * setupRecyclerView uses its null state to add the item spacing a single time.
     */
    private PromoteGoodsAdapter adapter;
    @Bind(R.id.activity_promote_manager_list)
    LinearLayout activityPromoteManagerList;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_promote_manager_list;
    }

    @Override
    protected void initView()
    {
        tvTitle.setText("促销管理");
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeActivity();
            }
        });

        // The publish button starts the market publish screen without passing assonId or any other
        // extra.
        tvPublish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PromoteManagerListActivity.this, MarketPublishActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData()
    {
        assonId = getIntent().getStringExtra("asson_id");
        loadFirstPage();
        setupRefresh();
    }

    private void setupRefresh() {
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(com.cjj.MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(com.cjj.MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    private void setupRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPromoteList.setLayoutManager(layoutManager);
        // add the spacing only once, refreshing rebuilds the adapter
        if (adapter == null)
        {
            rvPromoteList.addItemDecoration(new SpaceItemDecoration(20));
        }
        // A fresh adapter over the latest list replaces any previous one, discarding the pages
        // that loadMore appended.
        adapter = new PromoteGoodsAdapter(this, bean.getProList());
        rvPromoteList.setAdapter(adapter);
    }

    private void loadMore()
    {
        page++;
        // Captures the page this request asks for, so a failure can tell whether page has moved
        // since.
        final int requestedPage = page;
        String jsonString = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("user_id", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.PROMOTE_MANAGER_LIST, jsonString, new OnInputConfirmListener()
        {
            @Override
            public void onConfirm(String json)
            {
                if (refresh != null)
                {
                    refresh.finishRefreshLoadMore();
                }

                PromoteManagerListBean bean = new Gson().fromJson(json, PromoteManagerListBean.class);

                // Only a non-empty list is appended; an empty or null result leaves the list as it
                // is, and page keeps its advanced value.
                if (adapter != null && bean != null && bean.getProList() != null && bean.getProList().size() > 0)
                {
                    adapter.appendItems(bean.getProList());
                }
            }

            @Override
            public void onCancel(String errorMsg)
            {
                if (refresh != null)
                {
                    refresh.finishRefreshLoadMore();
                }
                // Rolls back only this request's increment. With page at 3, loadMore sends 4 and
                // on failure restores 3; if a refresh reset page to 1 in between, it stays 1.
                if (page == requestedPage)
                {
                    page--;
                }
            }
        });
    }

    private void loadFirstPage()
    {
        page = 1;
        String jsonString = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("user_id", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.PROMOTE_MANAGER_LIST, jsonString, new OnInputConfirmListener()
        {
            @Override
            public void onConfirm(String json)
            {
                if (refresh != null)
                {
                    refresh.finishRefresh();
                }

                // Cleared first so that, if parsing throws, bean does not keep the previous
                // response.
                bean = null;

                parseBean(json);

                // An empty result, or one arriving after the views were unbound, leaves the
                // current list and adapter untouched.
                if (rvPromoteList != null && bean != null && bean.getProList() != null && bean.getProList().size() > 0)
                {
                    setupRecyclerView();
                }
            }

            @Override
            public void onCancel(String errorMsg)
            {
                if (refresh != null)
                {
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void parseBean(String json)
    {
        bean = new Gson().fromJson(json, PromoteManagerListBean.class);
    }
}
