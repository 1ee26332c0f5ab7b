/*
 * Lists finished promotion orders with pull-to-refresh and paged load-more. onDataLoaded wires the
 * refresh listener and starts the first load. refreshData resets to page 1, stores the parsed
 * reply in bean and, when the reply has items, builds a new adapter from that list. loadMore asks
 * for the next page and appends its items to that adapter. Both requests send the host
 * PromoteBillManageActivity's id, so this fragment must be hosted there.
 */
package com.taltatec.sq.activity.promotemanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.promoteadapter.PromoteFinishedAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;

/**
 * 订单管理-已完成界面
 */
public class PromoteFinishedFragment extends BaseFragment {

    @Bind(R.id.rv_promote_list)
    RecyclerView rvPromoteList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    /**
     * This holds the most recent page-1 reply and is replaced on every successful refresh.
     * setupRecyclerView builds the adapter from it.
     */
    private UndeliveredPromoteGoodsBean bean;

    /**
     * The adapter stays null until a refresh returns at least one item. Until then, load-more
     * results are discarded.
     */
    private PromoteFinishedAdapter adapter;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragments_finish_order_layout;
    }

    /**
     * Pages are 1-based with 10 orders each. Starting from page 1, one successful load-more asks
     * for page 2 and a second asks for page 3.
     */
    private int page = 1;
    private int pageSize = 10;
    @Override
    public void onDataLoaded(String content) {
        // The listener is attached before the first refresh starts, so gestures made while that
        // request is in flight are already handled.
        initRefresh();
        refreshData();
    }

    private void initRefresh() {
        // Load-more is switched on here, so pulling past the end calls loadMore through the
        // listener below.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // The page number advances before the request is sent; a failed request takes it back.
        page++;
        JsonParams.JsonMap map = new JsonParams.JsonMap();
        // The body matches refreshData except for the page value. The "type" value 2 and the fixed
        // "asson_id" are sent as they are.
        map.putIfValid("id",((PromoteBillManageActivity)activity).getActivityId())
                .putIfValid("asson_id","fengwo")
                .putIfValid("type",2)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize);
        String jsonStr = JsonParams.toJsonOrEmpty(map);
        NetworkUtil.postJson(ApiUrls.PROMOTE_ORDER_LIST, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                if(refresh != null){
                    // The load-more spinner is stopped before parsing, so it ends even if the
                    // reply has no items.
                    refresh.finishRefreshLoadMore();
                }
                UndeliveredPromoteGoodsBean undeliveredPromoteGoodsBean = new Gson().fromJson(content, UndeliveredPromoteGoodsBean.class);
                // New items are appended only to an adapter built by a refresh. An empty page
                // leaves the list unchanged and keeps the advanced page number.
                if(adapter!=null && undeliveredPromoteGoodsBean!=null && undeliveredPromoteGoodsBean.getProList()!=null && undeliveredPromoteGoodsBean.getProList().size() >0){
                    adapter.appendItems(undeliveredPromoteGoodsBean.getProList());
                }
            }

            @Override
            public void onCancel(String content) {
                // Reverting the page number makes the next load-more retry the same page. For
                // example, a failed request for page 3 sets the counter back to 2, so the next try
                // asks for page 3 again.
                page--;
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void refreshData() {
        // A pull-to-refresh always restarts paging from the first page, so a later load-more asks
        // for page 2.
        page = 1;
        JsonParams.JsonMap map = new JsonParams.JsonMap();
        map.putIfValid("id", ((PromoteBillManageActivity)activity).getActivityId())
                .putIfValid("asson_id","fengwo")
                .putIfValid("type",2)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize);
        String jsonStr = JsonParams.toJsonOrEmpty(map);
        NetworkUtil.postJson(ApiUrls.PROMOTE_ORDER_LIST, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                if(refresh != null){
                    refresh.finishRefresh();
                }
                //解析json串
                parseResponse(content);
                // The fields are null once the fragment's views are unbound. A reply that arrives
                // after that is parsed but not displayed.
                if(ivNothing == null || rvPromoteList == null){
                    return;
                }
                if(bean !=null && bean.getProList() !=null && bean.getProList().size() >0){
                    //隐藏空页面
                    ivNothing.setVisibility(View.GONE);
                    rvPromoteList.setVisibility(View.VISIBLE);
                    // Each non-empty refresh installs a new adapter, which drops any pages
                    // appended by earlier load-more calls.
                    setupRecyclerView();
                }else{
                    //显示空页面
                    ivNothing.setVisibility(View.VISIBLE);
                    // The empty image is shown when the reply has no items or cannot be read as a
                    // list.
                    rvPromoteList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String content) {
                if(refresh != null){
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void setupRecyclerView(){
        LinearLayoutManager llm = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rvPromoteList.setLayoutManager(llm);
        // The adapter is built from bean's list, so this must run only after parseResponse has
        // filled bean with a non-empty list.
        adapter= new PromoteFinishedAdapter(activity, bean.getProList());
        rvPromoteList.setAdapter(adapter);
    }

    private void parseResponse(String result) {
        // A null or empty result makes bean null, and the caller's null checks then show the empty
        // page.
        bean = new Gson().fromJson(result,UndeliveredPromoteGoodsBean.class);
    }

    @Override
    public void initData() {
    }

}
