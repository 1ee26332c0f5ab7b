/*
 * Shows a paged list of TuiGuangBean entries for the id held by the hosting
 * CoopManagerDetailActivity, with pull-down refresh and pull-up load-more. getPageTag, refreshData
 * and loadMoreData all build the same JSON body (id, type 4, is_service, page, pagesize) and
 * differ only in the page value. The page field is shared state: refresh resets it to 1, load-more
 * advances it and rolls it back when nothing arrives. updateListView rebuilds the adapter from the
 * latest response, while load-more appends to the adapter that exists.
 */
package com.taltatec.sq.fragment.coopmanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.adapter.coopmanager.TuiGuangAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.coopmanager.TuiGuangBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * 推广列表
 */

public class CoopTuiGragment extends BaseFragment {

    //下拉刷新，上拉加载
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.lv_show)
    ListView lvShow;

    //适配器
    private TuiGuangAdapter adapter;
    //推广列表数据对象
    private TuiGuangBean tuiGuangData;
    //记录显示数据的页数
    private int page = 1;
    //一页显示的条数
    private int pageSize = 10;
    /**
     * Placeholder shown in place of lvShow when a response holds no entries.
     */
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    @Override
    protected String getPageTag() {
        // The page value comes from the field, so the body asks for whichever page is current,
        // which is 1 until load-more advances it.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", ((CoopManagerDetailActivity) activity).getActivityId())
                .putIfValid("type", 4)
                .putIfValid("is_service", ((CoopManagerDetailActivity) activity).getIsService())
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);
        return JsonParams.toJsonOrEmpty(params);
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.COOP_MANAGER_LIST;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coop_tuigaung;
    }

    @Override
    public void onDataLoaded(String responseStr) {
        // Stored in the field that refreshData and loadMoreData also overwrite, so updateListView
        // always reads the latest response.
        tuiGuangData = new Gson().fromJson(responseStr, TuiGuangBean.class);

        //设置刷新和加载
        setupRefresh();

        //更新列表数据
        updateListView();
    }

    //设置刷新和加载
    private void setupRefresh() {
        // Turns on pull-up loading; the listener sends pull-down to refreshData and pull-up to
        // loadMoreData.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreData();
            }
        });
    }

    // 加载数据
    private void loadMoreData() {
        // Advances before the body is built so the request asks for the next page, e.g. after page
        // 1 it asks for page 2.
        page = page + 1;
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", ((CoopManagerDetailActivity) activity).getActivityId())
                .putIfValid("type", 4)
                .putIfValid("is_service", ((CoopManagerDetailActivity) activity).getIsService())
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);

        //发起网络请求
        postJson(ApiUrls.COOP_MANAGER_LIST, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String responseStr) {
                // Stops the load-more indicator first, whatever the response holds.
                refresh.finishRefreshLoadMore();
                boolean loaded = false;
                if (!TextUtils.isEmpty(responseStr)) {
                    tuiGuangData = new Gson().fromJson(responseStr, TuiGuangBean.class);

                    // Only a parsed, non-empty array counts as loaded; with no adapter yet the
                    // items are not shown, but page stays advanced.
                    if (tuiGuangData != null && tuiGuangData.getManagerArray() != null && tuiGuangData.getManagerArray().size() > 0) {
                        loaded = true;
                        if (adapter != null) {
                            adapter.addItems(tuiGuangData.getManagerArray());
                        }
                    }
                }
                // An empty or unparseable response undoes the advance, so the next pull asks for
                // the same page again, e.g. an empty page 3 leaves page at 2.
                if (!loaded) {
                    page = page - 1;
                }
            }

            @Override
            public void onCancel(String trim) {
                refresh.finishRefreshLoadMore();
                // A cancelled request also gives back the page it advanced to.
                page = page - 1;
            }
        });
    }

    //刷新加载
    private void refreshData() {
        // Back to the first page, so a later load-more continues from page 2.
        page = 1;

        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", ((CoopManagerDetailActivity) activity).getActivityId())
                .putIfValid("type", 4)
                .putIfValid("is_service", ((CoopManagerDetailActivity) activity).getIsService())
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);

        //发起网络请求
        postJson(ApiUrls.COOP_MANAGER_LIST, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String responseStr) {
                refresh.finishRefresh();
                // An empty response stops the indicator but leaves the current list and adapter as
                // they were.
                if (!TextUtils.isEmpty(responseStr)) {
                    tuiGuangData = new Gson().fromJson(responseStr, TuiGuangBean.class);

                    //更新列表
                    updateListView();
                }
            }

            @Override
            public void onCancel(String refine) {
                refresh.finishRefresh();
            }
        });
    }

    //更新列表
    private void updateListView() {
        // A non-empty array gets a fresh adapter, which replaces any pages appended by load-more.
        if (tuiGuangData != null && tuiGuangData.getManagerArray() != null && tuiGuangData.getManagerArray().size() > 0) {
            lvShow.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            adapter = new TuiGuangAdapter(activity, tuiGuangData.getManagerArray());
            lvShow.setAdapter(adapter);
        } else {
            // On no entries the old adapter is kept, so a later load-more would append to it.
            lvShow.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }
}
