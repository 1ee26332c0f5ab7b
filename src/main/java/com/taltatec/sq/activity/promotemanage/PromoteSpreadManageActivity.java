/*
 * Shows a paged list of spread entries for one activity id, with pull-to-refresh and load-more.
 * initData reads the id, registers the refresh listener and then requests page 1. The page-1
 * response replaces spreadBean and rebuilds the adapter, while later pages are appended to it.
 * Each request posts id, page and pagesize as JSON to the spread list endpoint, and both paths
 * share page.
 */
package com.taltatec.sq.activity.promotemanage;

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
import com.taltatec.sq.adapter.promoteadapter.PromoteSpreadSqAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newpromotebean.ExspreadSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.SpaceItemDecoration;

public class PromoteSpreadManageActivity extends BaseActivity
{

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rv_spread_list)
    RecyclerView rvSpreadList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_promote_spread_manage)
    LinearLayout activityPromoteSpreadManage;
    /**
     * Next page to request; each full reload resets it to 1, and each load-more request raises it
     * by one before sending.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read from the ACTIVITY_ID extra, which yields -1 when the extra is missing; sent as the id
     * field of every request.
     */
    private int activityId;
    /**
     * Latest first-page response; setupRecyclerView requires it to be non-null with a non-empty
     * list.
     */
    private ExspreadSqBean spreadBean;
    /**
     * Null until a non-empty first page arrives, so load-more results are dropped before then and
     * the spacing decoration is added only once.
     */
    private PromoteSpreadSqAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_promote_spread_manage;
    }

    @Override
    protected void initView()
    {
        tvTitle.setText("推广管理");
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData()
    {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        setupRefresh();
        loadFirstPage();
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

    private void loadMore()
    {
        page++;

        String jsonString = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", activityId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.PROMOTE_SPREAD_LIST, jsonString, new OnInputConfirmListener()
        {
            @Override
            public void onConfirm(String json)
            {
                if (refresh != null)
                {
                    refresh.finishRefreshLoadMore();
                }

                ExspreadSqBean bean = new Gson().fromJson(json, ExspreadSqBean.class);

                // Appends only a non-empty list to an existing adapter; otherwise nothing changes
                // and page stays advanced.
                if (adapter != null && bean != null && bean.getProList() != null && bean.getProList().size() > 0)
                {
                    adapter.appendItems(bean.getProList());
                }
            }

            @Override
            public void onCancel(String errorMsg)
            {
                // Undoes the increment on failure without going below 1. Page 2 falls back to 1,
                // while a page already reset to 1 by a refresh in between is left alone.
                if (page > 1)
                {
                    page--;
                }
                if (refresh != null)
                {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadFirstPage()
    {
        page = 1;

        String jsonString = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", activityId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.PROMOTE_SPREAD_LIST, jsonString, new OnInputConfirmListener()
        {
            @Override
            public void onConfirm(String json)
            {
                if (refresh != null)
                {
                    refresh.finishRefresh();
                }

                // Overwritten on every successful page-1 response, so a null parse result clears
                // the previous one while the old adapter stays on screen.
                spreadBean = new Gson().fromJson(json, ExspreadSqBean.class);

                // Rebuilds the list only when the response has items and the views are still
                // bound.
                if (rvSpreadList != null && spreadBean != null && spreadBean.getProList() != null && spreadBean.getProList().size() > 0)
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

    private void setupRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSpreadList.setLayoutManager(layoutManager);
        // add the spacing only once, refreshing rebuilds the adapter
        if (adapter == null)
        {
            rvSpreadList.addItemDecoration(new SpaceItemDecoration(5));
        }
        // A new adapter over the page-1 list replaces the old one, dropping any appended pages.
        adapter = new PromoteSpreadSqAdapter(this, spreadBean.getProList());
        rvSpreadList.setAdapter(adapter);
    }
}
